/*
 * Click listener that switches MainActivity's tab host to the first tab, index 0, and does nothing
 * when that tab is already current.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.view.View;

/**
 * 标签事件
 */
final class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.tabHost.getCurrentTab() != 0) {
            activity.tabHost.setCurrentTab(0);
        }
    }
}

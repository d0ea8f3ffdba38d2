/*
 * Dialog button listener that logs the user out. It clears stored user data through the app and
 * refreshes MainActivity's user display. It then returns the tab host to the first tab, posts a
 * ValueHolder carrying 2000 on the default EventBus and opens LoginActivity.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import de.greenrobot.event.EventBus;

/**
 * 注销事件
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Clearing comes first, so refreshUserInfo and any EventBus subscriber run after the data
        // is gone.
        activity.app.clearUserData();
        activity.refreshUserInfo();
        activity.tabHost.setCurrentTab(0);
        EventBus.getDefault().post(new ValueHolder(2000));
        activity.startActivity(new Intent(activity.context, LoginActivity.class));
    }
}

package com.solreto.dzsj_nsr.android.view.swipebacklayout;

import android.app.Activity;
import android.view.View;

/**
 * 滑动返回：把界面内容放进 SwipeBackLayout，从左边缘右滑关闭界面
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        // Must run before onPostCreate, or swipeBackLayout is still null there.
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        // Must run after setContentView, because it moves the decor view's current first child.
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        // Returns null before init().
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}

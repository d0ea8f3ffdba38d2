package com.solreto.dzsj_nsr.android.view.swipebacklayout;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住界面内容的布局：手势开启时，从左边缘向右滑过三分之一宽度即关闭界面
 */
public class SwipeBackLayout extends FrameLayout {
    private final Activity activity;
    private boolean enableGesture = true;
    /**
     * -1 means no edge swipe is in progress.
     */
    private float downX = -1;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** 滑到第 page 页：0 停在当前界面并关闭滑动手势 */
    public void scrollToPage(int page) {
        // Any page other than 0 turns the gesture back on.
        enableGesture = page != 0;
    }

    void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is moved into this layout, and this layout takes its place.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a press in the left 1/20 of the width starts a swipe. For a width of 1080, x must
        // be below 54.
        if (enableGesture && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() < getWidth() / 20f) {
            downX = ev.getX();
            // Returning true takes the rest of the gesture away from child views.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The release must be more than a third of the width right of the start. For a width
            // of 1080, that is over 360 px.
            if (ev.getX() - downX > getWidth() / 3f) {
                activity.finish();
            }
            // Reset so later touches reach the normal handling again.
            downX = -1;
        }
        // All events are consumed while a swipe is in progress.
        return true;
    }
}

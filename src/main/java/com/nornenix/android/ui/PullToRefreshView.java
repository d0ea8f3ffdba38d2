package com.nornenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 下拉刷新、上拉加载的容器: 头部(id 10)、内容、尾部(id 11)
public class PullToRefreshView extends LinearLayout {
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;
    /**
     * Header is always child 0 and footer is always the last child, both starting at zero height.
     */
    private RelativeLayout header;
    private RelativeLayout footer;
    private View content;
    /**
     * Raw screen Y of the touch-down; drag distance is measured from it.
     */
    private int lastY;
    /**
     * PULL_DOWN, PULL_UP, or 0 when no drag has been taken over.
     */
    private int pullState;
    /**
     * While true, new pulls are ignored until the matching onHeaderRefreshComplete or
     * onFooterRefreshComplete call.
     */
    private boolean refreshing;
    private int readyHeight;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // A bar must reach 60dp before release triggers a refresh, e.g. 120px at density 2.
        readyHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = bar(10, "下拉刷新");
        // Index 0 puts the header above any children inflated from XML.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 is the header added in init, so exactly the first XML child becomes the content.
        content = getChildAt(1);
        footer = bar(11, "上拉加载更多");
        // Appended after the XML children, so the footer sits below the content.
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private RelativeLayout bar(int id, String text) {
        RelativeLayout bar = new RelativeLayout(getContext());
        bar.setId(id);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tv, p);
        return bar;
    }

    /**
     * Changing the height field alone does nothing until requestLayout runs.
     */
    private void setBar(RelativeLayout bar, int height, String text) {
        bar.getLayoutParams().height = height;
        ((TextView) bar.getChildAt(0)).setText(text);
        bar.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only intercepts past a 5px threshold, so taps and small jitters still reach the content.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = (int) e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !refreshing && content != null) {
            int dy = (int) e.getRawY() - lastY;
            // A downward pull is taken only when the content is already scrolled to its top.
            if (dy > 5 && headerListener != null && !content.canScrollVertically(-1)) {
                pullState = PULL_DOWN;
                // Returning true sends the rest of this gesture to onTouchEvent.
                return true;
            }
            // An upward pull also needs the footer visible and the content scrolled to its bottom.
            if (dy < -5 && footerListener != null && footer.getVisibility() == View.VISIBLE && !content.canScrollVertically(1)) {
                pullState = PULL_UP;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing || pullState == 0) {
            return super.onTouchEvent(e);
        }
        // The bar grows at half the finger travel and never goes negative, e.g. 300px of drag
        // gives 150px.
        int height = Math.max(pullState == PULL_DOWN ? (int) e.getRawY() - lastY : lastY - (int) e.getRawY(), 0) / 2;
        boolean ready = height >= readyHeight;
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (pullState == PULL_DOWN) {
                setBar(header, height, ready ? "松开后刷新" : "下拉刷新");
            } else {
                setBar(footer, height, ready ? "松开后加载" : "上拉加载更多");
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            int state = pullState;
            // Cleared before the listener runs, so a listener may start a new gesture safely.
            pullState = 0;
            // Released short of readyHeight: the bar collapses and no listener is called.
            if (!ready) {
                setBar(state == PULL_DOWN ? header : footer, 0, state == PULL_DOWN ? "下拉刷新" : "上拉加载更多");
            } else if (state == PULL_DOWN) {
                // The bar stays open at readyHeight until the matching complete call.
                refreshing = true;
                setBar(header, readyHeight, "正在刷新...");
                headerListener.onHeaderRefresh(this);
            } else {
                refreshing = true;
                setBar(footer, readyHeight, "正在加载...");
                footerListener.onFooterRefresh(this);
            }
        }
        // Consumes every event of a gesture it has taken over.
        return true;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        setBar(header, 0, "下拉刷新");
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        setBar(footer, 0, "上拉加载更多");
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        headerListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        footerListener = footerRefreshListener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}

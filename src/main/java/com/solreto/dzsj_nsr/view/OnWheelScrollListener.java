package com.solreto.dzsj_nsr.view;

/**
 * 滚动的声明周期
 */

public interface OnWheelScrollListener {

    /**
     * 滚动开始
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束
     */
    void onScrollingFinished(WheelView wheel);
}

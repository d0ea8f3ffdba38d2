/*
 * Notified with the wheel and the index of the clicked item.
 */
package com.solreto.dzsj_nsr.view;

/**
 * 点击的数据项
 * itemIndex
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}

/*
 * Supplies a wheel's item texts by index, their count and maximum length.
 */
package com.solreto.dzsj_nsr.view;

/**
 * WheelView 的 数据适配器
 *
 *
 */
public interface WheelAdapter {
    String getItem(int index);
    int getItemsCount();
    int getMaximumLength();
}

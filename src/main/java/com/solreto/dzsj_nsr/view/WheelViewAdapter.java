package com.solreto.dzsj_nsr.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelViewAdapter 用好实现wheelAdapter 接口自定义一些数据展示类型等
 *
 *
 */
public interface WheelViewAdapter {

    /**
     * @return 返回 wheelView 数据的 count
     */
    public int getItemsCount();

    /**
     * @param index 键值
     * @return 把对应的数据处理后变成视图展现
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * @return 当前控件展现的
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册监听 用于循环滚动监听数据变化
     *
     * @param observer the observer to be added.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销监听
     *
     * @param observer the observer to be removed.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}

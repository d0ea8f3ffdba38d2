package com.solreto.dzsj_nsr.view;

/**
 * oldValue 改变前的值
 * newValue 改变后的值
 */
public interface OnWheelChangedListener {

    /**
     * Both values are passed, so a listener can tell what the value changed from.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

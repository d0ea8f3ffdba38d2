package com.solreto.dzsj_nsr.android;

/**
 * 自定义控件的属性集
 */
public final class Styleable {
    public static final int[] AutoScaleTextView = R.styleable.AutoScaleTextView;
}

package com.solreto.dzsj_nsr.android.view;

/**
 * 日期选择框的选择精度
 */
public enum DateType {
    /**
     * The only precision: a whole day.
     */
    YEAR_MONTH_DAY
}

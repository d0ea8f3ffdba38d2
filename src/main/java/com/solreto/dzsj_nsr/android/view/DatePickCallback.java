package com.solreto.dzsj_nsr.android.view;

import java.util.Date;

/**
 * 日期选择结果回调，tag 为调用 show 时传入的标记
 */
public interface DatePickCallback {
    /**
     * tag is the value passed to show(), returned unchanged.
     */
    void onDateSelected(Date date, int tag);

    /**
     * The default does nothing, so implementers need handle only a selection.
     */
    default void onDatePickerCancel() {
    }
}

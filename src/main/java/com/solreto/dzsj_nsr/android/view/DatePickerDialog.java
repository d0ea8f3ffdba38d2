package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框：选定后把日期和标记交给回调
 */
public class DatePickerDialog {
    private final Context context;
    private DatePickCallback callback;

    public DatePickerDialog(Context context, DateType type) {
        this.context = context;
    }

    public void setCallback(DatePickCallback callback) {
        this.callback = callback;
    }

    public void setDatePickCallback(DatePickCallback callback) {
        setCallback(callback);
    }

    /** 弹出日期选择，初始为 date；textView 为触发选择的日期栏 */
    public void show(TextView textView, final int tag, Date date) {
        Calendar c = Calendar.getInstance();
        // date must not be null. It sets the initial year, month and day.
        c.setTime(date);
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // Clearing first makes the result local midnight of the picked day.
                picked.clear();
                // The picker's month is 0-based, like Calendar's, so it is passed through
                // unchanged.
                picked.set(year, month, day);
                // Without a callback, the selection is silently dropped.
                if (callback != null) {
                    callback.onDateSelected(picked.getTime(), tag);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Fires when the dialog is cancelled, not after a date is set.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) {
                    callback.onDatePickerCancel();
                }
            }
        });
        dialog.show();
    }

    public void showPicker(TextView textView, int tag, Date date) {
        show(textView, tag, date);
    }
}

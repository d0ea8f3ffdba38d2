package com.solreto.dzsj_nsr.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：确定时执行回调，取消时关闭
 */
public final class ConfirmDialogs {

    /**
     * onOk runs only for 确定. 取消 has no listener and just closes the dialog.
     */
    public static void show(Context context, String message, DialogInterface.OnClickListener onOk) {
        // The support AlertDialog needs a context with an AppCompat theme.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .create().show();
    }
}

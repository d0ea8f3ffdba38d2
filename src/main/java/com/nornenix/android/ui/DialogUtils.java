package com.nornenix.android.ui;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {

    /**
     * Shows a short toast; call it from a thread with a Looper, normally the UI thread.
     */
    public static void Toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

package com.nornenix.android.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.widget.EditText;

/**
 * Static helpers for window setup and reading input fields on an Activity.
 */
public class ActivityUtil {

    // 隐藏标题栏
    public static void hideTitleBar(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 竖屏显示
    public static void setScreenVertical(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // 输入框的内容
    public static String EditString(EditText editText) {
        return editText.getText().toString();
    }
}

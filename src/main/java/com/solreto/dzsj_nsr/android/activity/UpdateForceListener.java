/*
 * Cancel listener for the update dialog. When the version is marked forced, meaning isforce equals
 * the string "1", it finishes MainActivity; any other value, including null, only dismisses the
 * dialog.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.solreto.dzsj_nsr.android.model.VersionData;

/**
 * 取消更新：强制更新时关闭页面，否则关闭对话框
 */
final class UpdateForceListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final VersionData versionData;

    UpdateForceListener(MainActivity activity, VersionData versionData) {
        this.activity = activity;
        this.versionData = versionData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // TextUtils.equals accepts a null isforce, which counts as not forced.
        if (TextUtils.equals("1", versionData.isforce)) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}

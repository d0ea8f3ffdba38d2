/*
 * Dialog click handler that passes the stored VersionData url to
 * SettingsFragment.startApkDownload. It ignores which button was pressed, so any button it is
 * attached to starts the download.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.content.DialogInterface;

import com.solreto.dzsj_nsr.android.model.VersionData;

final class VersionUpdateListener implements DialogInterface.OnClickListener {
    private final VersionData versionData;
    final SettingsFragment settingsFragment;

    VersionUpdateListener(SettingsFragment fragment, VersionData data) {
        settingsFragment = fragment;
        versionData = data;
    }

    //版本升级提示dialog，点击升级后的处理
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        settingsFragment.startApkDownload(versionData.url);
    }
}

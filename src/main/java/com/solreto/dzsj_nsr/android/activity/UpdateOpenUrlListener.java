/*
 * Confirm listener for the update dialog that starts MainActivity's download of the version's url,
 * whichever button index is passed.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.content.DialogInterface;

import com.solreto.dzsj_nsr.android.model.VersionData;

/**
 * 更新提醒
 */
final class UpdateOpenUrlListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final VersionData versionData;

    UpdateOpenUrlListener(MainActivity activity, VersionData versionData) {
        this.activity = activity;
        this.versionData = versionData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        activity.startDownload(versionData.url);
    }
}

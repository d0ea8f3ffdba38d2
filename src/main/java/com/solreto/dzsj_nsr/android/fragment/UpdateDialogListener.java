/*
 * Handles a click on a dialog tied to one VersionData: when its isforce field equals "1" the
 * hosting activity is finished, otherwise only the dialog is dismissed.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.solreto.dzsj_nsr.android.model.VersionData;

final class UpdateDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment settingsFragment;
    private final VersionData versionData;

    UpdateDialogListener(SettingsFragment settingsFragment, VersionData data) {
        this.settingsFragment = settingsFragment;
        this.versionData = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // TextUtils.equals treats a null isforce as unequal to "1", so a missing value falls
        // through to a plain dismiss.
        if (TextUtils.equals("1", this.versionData.isforce)) {
            this.settingsFragment.activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}

/*
 * Wraps one download percentage in a Runnable, so that when it is run the value reaches the static
 * SettingsFragment.updateProgress together with the fragment it belongs to.
 */
package com.solreto.dzsj_nsr.android.fragment;

import com.solreto.dzsj_nsr.android.utils.TagUtils;

final class DownloadProgressRunnable implements Runnable {
    final SettingsFragment settingsFragment;
    private final int progress;

    DownloadProgressRunnable(SettingsFragment fragment, int i) {
        this.settingsFragment = fragment;
        this.progress = i;
    }

    @Override
    public final void run() {
        // The fragment is passed explicitly because updateProgress is static and has no instance
        // of its own to update.
        SettingsFragment.updateProgress(this.settingsFragment, this.progress);
        // The tag and the progress text are built but not used.
        String tag = SettingsFragment.TAG;
        String str = "正在下载" + this.progress + "%";
        TagUtils.log();
    }
}

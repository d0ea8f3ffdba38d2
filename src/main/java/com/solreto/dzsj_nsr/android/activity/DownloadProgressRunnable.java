/*
 * When run, passes the stored percentage to MainActivity's static setDownloadProgress, so a value
 * of 45 sets the progress to 45, and then calls TagUtils.log.
 */
package com.solreto.dzsj_nsr.android.activity;

import com.solreto.dzsj_nsr.android.utils.TagUtils;

/**
 * 下载更新
 */
final class DownloadProgressRunnable implements Runnable {
    final MainActivity activity;
    private final int progress;

    DownloadProgressRunnable(MainActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MainActivity.setDownloadProgress(activity, progress);
        String tag = MainActivity.tag;
        String logMessage = "正在下载" + progress + "%";
        TagUtils.log();
    }
}

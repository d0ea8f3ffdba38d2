/*
 * Hands WebView downloads to another app: a non-null http or https address is opened with an
 * ACTION_VIEW Intent started from the owning AttentionActivity, and any other address is ignored.
 */
package com.solreto.dzsj_nsr.android.activity.invoice;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class AttentionDownloadListener implements DownloadListener {

    final AttentionActivity activity;

    AttentionDownloadListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

/*
 * Keeps navigation inside the WebView and ends AttentionActivity's loading indicator: a finished
 * page hides the progress, a load error hides it and shows a toast, and every link is loaded in
 * the same view instead of opening elsewhere.
 */
package com.solreto.dzsj_nsr.android.activity.invoice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AttentionPageClient extends WebViewClient {

    final AttentionActivity activity;

    AttentionPageClient(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.hideProgress();
    }

    @Override
    public final void onReceivedError(WebView webView, int error, String description, String url) {
        activity.hideProgress();
        activity.showToast("网页加载出错,请稍后再试!");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}

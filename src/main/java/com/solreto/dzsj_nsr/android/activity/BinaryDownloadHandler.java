/*
 * Bridges a binary HTTP request to a BaseActivity. On start it shows a progress message and calls
 * BaseActivity's static start hook. On success the bytes go to onBytesResult; a failure or a null
 * body calls onIntResult instead, and both carry request code 120. onFinish hides the progress and
 * calls the static finish hook, so the same pair runs around each request.
 */
package com.solreto.dzsj_nsr.android.activity;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.apache.http.Header;

/**
 * 二进制下载请求
 */
final class BinaryDownloadHandler extends BinaryHttpResponseHandler {
    final BaseActivity activity;
    private final boolean showProgress;
    private final String message;
    private final int requestCode;

    BinaryDownloadHandler(BaseActivity activity, String message) {
        super();
        this.activity = activity;
        // Fixed to true, so onStart and onFinish always pair showProgress with hideProgress for
        // this handler.
        showProgress = true;
        this.message = message;
        // The fixed code 120 is what the activity receives in both onBytesResult and onIntResult
        // for this download.
        requestCode = 120;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        activity.onIntResult(requestCode);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (showProgress) {
            activity.hideProgress();
        }
        BaseActivity.onRequestFinish();
    }

    @Override
    public final void onProgress(long bytesWritten, long total) {
        super.onProgress(bytesWritten, total);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (showProgress) {
            activity.showProgress(message);
        }
        BaseActivity.onRequestStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A success callback can still carry no body; that case is reported like a failure,
        // through onIntResult with the same code.
        if (response != null) {
            activity.onBytesResult(requestCode, response);
        } else {
            activity.onIntResult(requestCode);
        }
    }
}

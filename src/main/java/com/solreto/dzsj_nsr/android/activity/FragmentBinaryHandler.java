/*
 * Binary HTTP handler for a BaseFragment. Non-null bytes go to the fragment's onBytesReceived
 * under request code 120. A failure or a null body only calls the static
 * BaseFragment.onRequestFailure. onStart and onFinish call BaseFragment's static start and finish
 * hooks around each request.
 */
package com.solreto.dzsj_nsr.android.activity;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.apache.http.Header;

/**
 * 二进制下载请求
 */
final class FragmentBinaryHandler extends BinaryHttpResponseHandler {
    final BaseFragment fragment;
    private final boolean showProgress;
    private final String message;
    private final int requestCode;

    FragmentBinaryHandler(BaseFragment fragment, String message) {
        super();
        this.fragment = fragment;
        // Fixed to false, so onStart and onFinish skip showLoading and hideLoading for this
        // handler.
        showProgress = false;
        this.message = message;
        requestCode = 120;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        BaseFragment.onRequestFailure();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (showProgress) {
            fragment.hideLoading();
        }
        BaseFragment.onRequestFinish();
    }

    @Override
    public final void onProgress(long bytesWritten, long total) {
        super.onProgress(bytesWritten, total);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (showProgress) {
            fragment.showLoading(message);
        }
        BaseFragment.onRequestStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Unlike the activity download handler, a null body is not passed to the fragment; only
        // the static failure hook runs.
        if (response != null) {
            fragment.onBytesReceived(requestCode, response);
        } else {
            BaseFragment.onRequestFailure();
        }
    }
}

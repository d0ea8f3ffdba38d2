/*
 * Adapts the library's binary response handler to a BinaryCallback. Start and finish events pass
 * through when a callback is set. A success with null bytes is reported as onFailure. The
 * onSuccess and onFailure paths call the callback without a null check, so a non-null callback is
 * required to deliver responses.
 */
package com.solreto.dzsj_nsr.android.http;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.apache.http.Header;

final class ByteResponseHandler extends BinaryHttpResponseHandler {

    private final BinaryCallback callback;

    ByteResponseHandler(BinaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        callback.onFailure();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (callback != null)
            callback.onFinish();
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (callback != null)
            callback.onStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        if (binaryData != null) {
            callback.onSuccess(binaryData);
        } else {
            callback.onFailure();
        }
    }

}

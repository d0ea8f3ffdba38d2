/*
 * Receives start, finish, failure and raw-byte success events for binary requests.
 */
package com.solreto.dzsj_nsr.android.http;

public interface BinaryCallback {
    void onSuccess(byte[] data);

    void onFailure();

    void onStart();

    void onFinish();
}

/*
 * Receives start, finish, failure and parsed BaseRespData success events for JSON requests.
 */
package com.solreto.dzsj_nsr.android.http;

import com.solreto.dzsj_nsr.android.model.BaseRespData;

public interface ResponseCallback {
    void onSuccess(BaseRespData respData);

    void onFailure();

    void onFinish();

    void onStart();
}

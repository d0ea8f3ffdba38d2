/*
 * Same flow as ActivityResponseHandler, with two differences: the loading dialog is always shown,
 * and decryption, parsing and dispatch run inside a try block. Any exception there is printed and
 * reported through handleResponse with a null response, the same signal used for transport
 * failures.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.crypto.AesHelper;

import org.apache.http.Header;

final class SafeResponseHandler
        extends TextHttpResponseHandler {

    final BaseActivity activity;
    private final boolean showLoading;
    private final String loadingMessage;
    private final int requestCode;
    private final Class responseClass;

    SafeResponseHandler(
            BaseActivity activity,
            String loadingMessage,
            int requestCode,
            Class responseClass) {
        this.activity = activity;
        // Loading is fixed on here and the constructor takes no flag for it, so onStart and
        // onFinish always show and hide the activity's progress dialog.
        this.showLoading = true;
        this.loadingMessage = loadingMessage;
        this.requestCode = requestCode;
        this.responseClass = responseClass;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        activity.handleResponse(requestCode, null);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (showLoading) {
            activity.hideProgress();
        }
        BaseActivity.onRequestFinish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (showLoading) {
            activity.showProgress(loadingMessage);
        }
        BaseActivity.onRequestStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String result) {
        try {
            if (result == null || TextUtils.isEmpty(result)) return;
            String resultLog = "响应结果：" + AesHelper.decrypt(result);
            TagUtils.log();
            BaseRespData respData = (BaseRespData) JSON.parseObject(AesHelper.decrypt(result),
                    responseClass);
            if (respData.code == 0) {
                activity.onDataResult(requestCode, respData);
            } else {
                activity.handleResponse(requestCode, respData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handleResponse(requestCode, null);
        }
    }
}

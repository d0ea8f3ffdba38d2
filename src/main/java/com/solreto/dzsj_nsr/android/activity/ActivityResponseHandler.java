/*
 * Turns one asynchronous text HTTP reply into activity callbacks. When showLoading is set, onStart
 * and onFinish show and hide the activity's progress dialog, and both always notify BaseActivity
 * that a request began or ended. A successful body is AES-decrypted, parsed by fastjson into
 * responseClass and routed by its code: 0 goes to onDataResult, and any other code goes to
 * handleResponse. A transport failure also goes to handleResponse, with a null response.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.crypto.AesHelper;

import org.apache.http.Header;

final class ActivityResponseHandler
        extends TextHttpResponseHandler {

    final BaseActivity activity;
    private final boolean showLoading;
    private final String loadingMessage;
    private final int requestCode;
    /**
     * Raw Class so any BaseRespData subtype can be passed. The parsed object is cast to
     * BaseRespData, so a class outside that hierarchy throws ClassCastException in onSuccess.
     */
    private final Class responseClass;

    ActivityResponseHandler(
            BaseActivity activity,
            boolean showLoading,
            String loadingMessage,
            int requestCode,
            Class responseClass) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadingMessage = loadingMessage;
        this.requestCode = requestCode;
        this.responseClass = responseClass;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        // A failure has no parsed body, so the activity gets null; the requestCode still tells it
        // which call failed.
        activity.handleResponse(requestCode, null);

    }

    @Override
    public final void onFinish() {
        super.onFinish();
        //隐藏请求加载
        if (showLoading) {
            activity.hideProgress();
        }
        BaseActivity.onRequestFinish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        //请求开始前显示loading
        if (showLoading) {
            activity.showProgress(loadingMessage);
        }
        BaseActivity.onRequestStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String result) {
        // A null or empty body returns before any callback, so neither onDataResult nor
        // handleResponse runs; onFinish still hides the dialog.
        if (result == null || TextUtils.isEmpty(result)) return;
        String resultLog = "响应结果：" + AesHelper.decrypt(result);
        TagUtils.log();
        //按传进来的类型解析响应
        BaseRespData respData = (BaseRespData) JSON.parseObject(AesHelper.decrypt(result), responseClass);
        if (respData.code == 0) {
            //返回码为0代表请求成功
            activity.onDataResult(requestCode, respData);
        } else {
            activity.handleResponse(requestCode, respData);
        }
    }
}

/*
 * Handles invoice responses for a BaseActivity. The plain JSON body is parsed into responseType,
 * cast to BaseInvoiceReqData and routed by its state field. State 1 goes to onInvoiceResult and
 * any other state to onInvoiceError, both with request code 100. A transport failure or a parse or
 * cast exception calls handleResponse with null. Progress with the given message is always shown
 * on start and hidden on finish, alongside BaseActivity's static start and finish hooks.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.model.BaseInvoiceReqData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;

import org.apache.http.Header;

/**
 * 电子票据专用响应解析
 */
final class InvoiceResponseHandler extends TextHttpResponseHandler {
    final BaseActivity activity;
    private final boolean showProgress;
    private final String message;
    private final int requestCode;
    /**
     * Must be BaseInvoiceReqData or a subclass, or the cast in onSuccess throws and handleResponse
     * gets null.
     */
    private final Class responseType;

    InvoiceResponseHandler(BaseActivity activity, String message, Class responseType) {
        super();
        this.activity = activity;
        showProgress = true;
        this.message = message;
        requestCode = 100;
        this.responseType = responseType;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        activity.handleResponse(requestCode, null);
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
    public final void onStart() {
        super.onStart();
        if (showProgress) {
            activity.showProgress(message);
        }
        BaseActivity.onRequestStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            // An empty or null body produces no result callback, only the finish steps.
            if (response != null && !TextUtils.isEmpty(response)) {
                String tag = BaseActivity.tag;
                String logMessage = "响应结果：" + response.toString();
                TagUtils.log();
                BaseInvoiceReqData responseData = (BaseInvoiceReqData) JSON.parseObject(response, responseType);
                // Success here is state 1, not the code 0 used by the decrypted responses; for
                // example state 0 or 2 goes to onInvoiceError with the parsed object, not null.
                if (responseData.state == 1) {
                    activity.onInvoiceResult(requestCode, responseData);
                } else {
                    activity.onInvoiceError(requestCode, responseData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handleResponse(requestCode, null);
        }
    }
}

/*
 * Text HTTP handler for a BaseFragment that decrypts the body with AesHelper, parses the JSON into
 * the caller-given responseType and routes it by its code field. A code of 0 goes to onRespData
 * with the request code. Any other code goes to handleRespResult with the parsed object, while a
 * transport failure or an exception while decrypting or parsing calls it with null. Loading is
 * shown and hidden only if the caller asked for it, and the static start and finish hooks run
 * around each request.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.crypto.AesHelper;

import org.apache.http.Header;

/**
 * 片段请求的响应处理，先解密再解析
 */
final class FragmentResponseHandler extends TextHttpResponseHandler {
    final BaseFragment fragment;
    private final boolean showProgress;
    private final String message;
    private final int requestCode;
    /**
     * Must be BaseRespData or a subclass, since onSuccess casts the parsed object to BaseRespData;
     * otherwise the cast throws and the catch reports null.
     */
    private final Class responseType;

    FragmentResponseHandler(BaseFragment fragment, boolean showProgress, String message, int requestCode, Class responseType) {
        super();
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.message = message;
        this.requestCode = requestCode;
        this.responseType = responseType;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        fragment.handleRespResult(null);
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
    public final void onStart() {
        super.onStart();
        if (showProgress) {
            fragment.showLoading(message);
        }
        BaseFragment.onRequestStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            // A null or empty body falls through with no result callback, so the fragment only
            // sees the finish steps.
            if (response != null && !TextUtils.isEmpty(response)) {
                String tag = BaseFragment.TAG;
                String logMessage = "响应结果：" + response;
                TagUtils.log();
                // The body must be ciphertext; a decryption or JSON error is caught below and
                // reported as null.
                BaseRespData responseData = (BaseRespData) JSON.parseObject(AesHelper.decrypt(response), responseType);
                // Code 0 counts as success; for example code 0 reaches onRespData, while code 1
                // hands the whole parsed object to handleRespResult.
                if (responseData.code == 0) {
                    fragment.onRespData(requestCode, responseData);
                } else {
                    fragment.handleRespResult(responseData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handleRespResult(null);
        }
    }
}

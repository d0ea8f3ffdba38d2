/*
 * Fetches version information for a BaseFragment. The plain JSON body is parsed, with no
 * decryption, into responseType and handed to onVersionData with request code 100. Loading is
 * always shown with the given message and hidden on finish, together with BaseFragment's static
 * start and finish hooks. Transport failures and parse errors both end in handleRespResult with
 * null.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.model.VersionData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;

import org.apache.http.Header;

/**
 * 版本信息接收
 */
final class FragmentVersionHandler extends TextHttpResponseHandler {
    final BaseFragment fragment;
    private final boolean showProgress;
    private final String message;
    private final int requestCode;
    private final Class responseType;

    FragmentVersionHandler(BaseFragment fragment, String message, Class responseType) {
        super();
        this.fragment = fragment;
        // Always true, so every version check shows the loading message.
        showProgress = true;
        this.message = message;
        requestCode = 100;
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
    public final void onSuccess(final int statusCode, final Header[] headers, final String response) {
        String tag = BaseFragment.TAG;
        String logMessage = "响应结果：" + response;
        TagUtils.log();
        try {
            // A null or empty body triggers neither onVersionData nor handleRespResult.
            if (response != null && !TextUtils.isEmpty(response)) {
                // Unlike FragmentResponseHandler there is no AES step and no code check; any
                // parsed object is passed on, and responseType must be VersionData or a subclass
                // for the cast to succeed.
                VersionData responseData = (VersionData) JSON.parseObject(response, responseType);
                fragment.onVersionData(requestCode, responseData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handleRespResult(null);
        }
    }
}

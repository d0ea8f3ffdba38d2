/*
 * Activity counterpart of FragmentVersionHandler. It parses the unencrypted JSON body into
 * responseType and passes it to BaseActivity.onVersionResult with request code 100. Progress with
 * the given message is always shown on start and hidden on finish, together with BaseActivity's
 * static start and finish hooks. A transport failure, or any exception while parsing or casting,
 * calls handleResponse with null.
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
final class VersionResponseHandler extends TextHttpResponseHandler {
    final BaseActivity activity;
    private final boolean showProgress;
    private final String message;
    private final int requestCode;
    private final Class responseType;

    VersionResponseHandler(BaseActivity activity, String message, Class responseType) {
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
    public final void onSuccess(final int statusCode, final Header[] headers, final String response) {
        String tag = BaseActivity.tag;
        String logMessage = "响应结果：" + response;
        TagUtils.log();
        try {
            // A null or empty body ends with no result callback, only the finish steps.
            if (response != null && !TextUtils.isEmpty(response)) {
                // No state or code check is made here, and responseType must be VersionData or a
                // subclass for the cast to pass.
                VersionData responseData = (VersionData) JSON.parseObject(response, responseType);
                activity.onVersionResult(requestCode, responseData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handleResponse(requestCode, null);
        }
    }
}

/*
 * Turns an encrypted text reply into ResponseCallback events. On success, the body is decrypted
 * with AesHelper and parsed into BaseRespData; code 0 goes to onSuccess, and any other code goes
 * to onFailure without data. Any exception on that path lands in the catch and becomes onFailure.
 * That includes a failed decrypt, a bad parse, a null parse result, or an exception thrown by the
 * callback's own onSuccess. HTTP failures also map to onFailure, and start and finish pass through
 * when a callback is set.
 */
package com.solreto.dzsj_nsr.android.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.crypto.AesHelper;

import org.apache.http.Header;

final class JsonResponseHandler extends TextHttpResponseHandler {

    private final ResponseCallback callback;

    JsonResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        new BaseRespData();
        callback.onFailure();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (callback != null)
            callback.onFinish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (callback != null)
            callback.onStart();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            String resultLog = "http请求结果：" + AesHelper.decrypt(responseString);
            TagUtils.log();
            BaseRespData baseRespData = JSON.parseObject(AesHelper.decrypt(responseString), BaseRespData.class);
            if (baseRespData.code == 0) {
                if (callback != null) {
                    callback.onSuccess(baseRespData);
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new BaseRespData();
            callback.onFailure();
        }
    }

}

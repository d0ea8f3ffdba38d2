/*
 * Offers static GET helpers for use outside activities, sharing one AsyncHttpClient that is
 * separate from BaseActivity's. Both build encrypted params with RequestParamsBuilder and the URL
 * with UrlBuilder. getWithContext parses the reply through JsonResponseHandler into a
 * ResponseCallback. get passes raw bytes through ByteResponseHandler to a BinaryCallback and
 * supplies no Context.
 */
package com.solreto.dzsj_nsr.android.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.utils.TagUtils;

public final class HttpRequest {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void getWithContext(Context context, String url, String interfaceKey, JSONObject condition, ResponseCallback responseCallback) {
        RequestParams params = RequestParamsBuilder.buildParams(interfaceKey, condition);
        String requestLog = "http请求地址：" + UrlBuilder.buildUrl(url) + "?" + params.toString();
        TagUtils.log();
        client.get(context, UrlBuilder.buildUrl(url), params, new JsonResponseHandler(responseCallback));
    }

    public static void get(String url, String interfaceKey, JSONObject condition, BinaryCallback responseCallback) {
        RequestParams params = RequestParamsBuilder.buildParams(interfaceKey, condition);
        String requestLog = "请求地址：" + UrlBuilder.buildUrl(url) + "?" + params.toString();
        TagUtils.log();
        client.get(UrlBuilder.buildUrl(url), params, new ByteResponseHandler(responseCallback));
    }

}

/*
 * Sends requests to the app server through one shared asynchronous client. Each call packs
 * paramKey and the JSON param into form fields with HttpUtils.packPostParams, appends interfaceUrl
 * to the server base with HttpUrls.makeUrl, and fires a POST or GET. The overloads taking an
 * AsyncHttpResponseHandler pass the raw response straight through. The overloads taking an
 * HttpRequestCallback parse the body into BaseRespData and route it by its code to success or
 * failure.
 */
package com.solreto.dzsj_nsr.utils.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequestClient {

    private static final String TAG = LogUtils.makeLogTag(HttpRequestClient.class);

    /**
     * One client instance serves every request from this class, so any setting made on it applies
     * to all posts and gets alike.
     */
    private static final AsyncHttpClient mHttpClient = new AsyncHttpClient();

    /**
     * http请求post
     *
     * @param param               参数
     * @param responseHandler     回调
     */
    public static void post(Context context, String interfaceUrl, String paramKey, JSONObject param, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = HttpUtils.packPostParams(context, paramKey, param);
        mHttpClient.post(context, HttpUrls.makeUrl(interfaceUrl), params, responseHandler);
    }

    /**
     * http请求post
     *
     * @param param               参数
     * @param callback            回调
     */
    public static void post(Context context, String interfaceUrl, String paramKey, JSONObject param, final HttpRequestCallback callback) {
        RequestParams params = HttpUtils.packPostParams(context, paramKey, param);
        // The logged text joins the URL and the packed fields with a question mark only for
        // reading; the request itself still sends the fields as a POST body.
        LogUtils.LOGD(TAG, "http请求地址：" + HttpUrls.makeUrl(interfaceUrl) + "?" + params.toString());

        // The library calls onStart, then onSuccess or onFailure, then onFinish, so a callback
        // sees handlerRespStart, one result method, then handlerRespFinish; callback may be null,
        // and every hook checks for that.
        mHttpClient.post(context, HttpUrls.makeUrl(interfaceUrl), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if(callback != null){
                    callback.handlerRespStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback != null){
                    callback.handlerRespFinish();
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                BaseRespData respData = null;
                try{
                    LogUtils.LOGD(TAG, "http请求结果：" + response);
                    respData = JSON.parseObject(response, BaseRespData.class);
                    // Only a code of 0 counts as success: a body like {"code":0} goes to
                    // handlerRespSuccess, while one with code 5 goes to handlerRespFailed with the
                    // parsed data so the caller can read its fields.
                    if(respData.code == 0){
                        if(callback != null){
                            callback.handlerRespSuccess(respData);
                        }
                        }else{
                        if(callback != null){
                            callback.handlerRespFailed(respData);
                        }
                    }
                }catch (Exception e){
                    // Any parse error, or a body that parses to null so the code check throws,
                    // ends up here, and the callback gets an empty BaseRespData rather than the
                    // exception.
                    e.printStackTrace();
                    if(callback != null){
                        callback.handlerRespFailed(new BaseRespData());
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Transport or HTTP status failures give no parsed body, so the callback gets a
                // fresh BaseRespData; the status, body text and throwable are not passed on.
                if(callback != null){
                    callback.handlerRespFailed(new BaseRespData());
                }
            }
        });
    }

    /**
     * http请求get
     *
     * @param param                   参数
     * @param responseHandler         回调
     */
    public static void get(Context context, String interfaceUrl, String paramKey, JSONObject param, AsyncHttpResponseHandler responseHandler){
        // For a GET the library sends these packed fields in the query string, and the raw handler
        // gets the response unparsed.
        RequestParams params = HttpUtils.packPostParams(context, paramKey, param);
        mHttpClient.get(context, HttpUrls.makeUrl(interfaceUrl), params, responseHandler);
    }

    /**
     * http请求get
     *
     * @param param               参数
     * @param callback            回调
     */
    public static void get(Context context, String interfaceUrl, String paramKey, JSONObject param, final HttpRequestCallback callback) {
        RequestParams params = HttpUtils.packPostParams(context, paramKey, param);
        LogUtils.LOGD(TAG, "http请求地址：" + HttpUrls.makeUrl(interfaceUrl) + "?" + params.toString());

        // The handler mirrors the post overload: same lifecycle order, same code 0 rule and same
        // empty BaseRespData on errors.
        mHttpClient.get(context, HttpUrls.makeUrl(interfaceUrl), params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                if(callback != null){
                    callback.handlerRespStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback != null){
                    callback.handlerRespFinish();
                }
            }

            @Override
            public void onSuccess(int i, Header[] headers, String response) {
                BaseRespData respData = null;
                try{
                    LogUtils.LOGD(TAG, "http请求结果：" + response);
                    respData = JSON.parseObject(response, BaseRespData.class);
                    if(respData.code == 0){
                        if(callback != null){
                            callback.handlerRespSuccess(respData);
                        }
                    }else{
                        if(callback != null){
                            callback.handlerRespFailed(respData);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(callback != null){
                        callback.handlerRespFailed(new BaseRespData());
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if(callback != null){
                    callback.handlerRespFailed(new BaseRespData());
                }
            }
        });
    }

    /**
     * 封装post请求参数
     *
     * @return                      参数
     */
    public static List<NameValuePair> packPostParams(Context context, String paramKey, JSONObject param){
        // Builds the same interfaceKey and condition pairs as HttpUtils.packPostParams, but as a
        // NameValuePair list; context is not read.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("interfaceKey", encode(paramKey)));
        params.add(new BasicNameValuePair("condition", encode(JSON.toJSONString(param))));

        return params;
    }

    /**
     * Returns its input unchanged, so packed values go out exactly as given.
     */
    public static String encode(String str){
        return str;
    }

    public static String decode(String str){
        return str;
    }
}

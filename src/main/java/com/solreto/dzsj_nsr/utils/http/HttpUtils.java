/*
 * Packs a request into two form fields, interfaceKey holding the key and condition holding the
 * JSON text of param. encode and decode return their input unchanged, so values are sent as given.
 */
package com.solreto.dzsj_nsr.utils.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class HttpUtils {

    /**
     * 封装post请求参数
     *
     * @return                      参数
     */
    public static RequestParams packPostParams(Context context, String paramKey, JSONObject param){
        RequestParams params = new RequestParams();
        params.put("interfaceKey", encode(paramKey));
        params.put("condition", encode(JSON.toJSONString(param)));

        return params;
    }

    public static String encode(String str){
        return str;
    }

    public static String decode(String str){
        return str;
    }
}

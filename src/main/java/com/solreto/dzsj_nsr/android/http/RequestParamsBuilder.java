/*
 * Builds the two request parameters the server receives: interfaceKey as plain text, and condition
 * as the fastjson serialization of the JSON object, encrypted by AesHelper. Also offers a
 * null-safe check for non-empty lists.
 */
package com.solreto.dzsj_nsr.android.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.crypto.AesHelper;

import java.util.List;

public final class RequestParamsBuilder {

    public static RequestParams buildParams(String interfaceKey, JSONObject condition) {
        RequestParams params = new RequestParams();
        params.put("interfaceKey", interfaceKey);
        // 加密
        params.put("condition", AesHelper.encrypt(JSON.toJSONString(condition)));
        TagUtils.log();
        return params;
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

}

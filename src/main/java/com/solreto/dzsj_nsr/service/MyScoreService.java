/*
 * Loads one page of the user's score history by posting a request through CustomerHttpClient,
 * decoding the reply with ParamsUtils and mapping its data object onto a Page<UMyScore> with Gson.
 */
package com.solreto.dzsj_nsr.service;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.nornenix.android.utils.CustomerHttpClient;
import com.nornenix.android.utils.GsonUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UMyScore;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.ParamsUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/***
 * 我的积分
 */
@SuppressWarnings("unused")
public class MyScoreService {

	/* 我的积分记录 */
	public Page<UMyScore> list(int page, int pageSise, boolean falg,
			String u_id, String dateType) {
		Page<UMyScore> sc = new Page<UMyScore>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			map.put("u_id", u_id);
			map.put("dateType", dateType);
			// The map is serialized to JSON and wrapped with the QUERY_SCORE_LIST handle by
			// ParamsUtils.Params before it is posted to CommonStatic.IP.
			String msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.QUERY_SCORE_LIST,
							GsonUtil.getGson().toJson(map)));
			msg = ParamsUtils.deCode(msg);
			Log.i("msg", msg);
			JSONObject jsonobj = new JSONObject(msg);
			int resp = jsonobj.getInt("handleResp");
			// When handleResp does not match, the empty Page created above is returned with its
			// state untouched.
			if (resp == InterFace.HandleResp.QUERY_SCORE_LIST.ecode) {
				// Gson replaces sc entirely, so rows and list come from the server's data object;
				// state then records whether the reply's state equals SUCCESS.
				sc = GsonUtil.getGson().fromJson(jsonobj.getJSONObject("data").toString(), new TypeToken<Page<UMyScore>>() {}.getType());
				sc.setState(jsonobj.getInt("state") == InterFace.Result.SUCCESS.ecode);
			} else {

			}
		} catch (ConnectTimeoutException e) {
			// The error branches only set info and leave state at the Page default.
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}

}

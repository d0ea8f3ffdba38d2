/*
 * Loads a user's score history page by calling the HTTP client directly rather than going through
 * CommunalService. The request map is serialized with Gson, wrapped by ParamsUtils.Params with the
 * QUERY_HIS_LIST handle, and posted. The reply is decoded and parsed, then its data object is
 * deserialized into a Page by Gson.
 */
package com.solreto.dzsj_nsr.service;

import com.google.gson.reflect.TypeToken;
import com.nornenix.android.utils.CustomerHttpClient;
import com.nornenix.android.utils.GsonUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.hand.InterFace.Handle;
import com.solreto.dzsj_nsr.hand.InterFace.HandleResp;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UScoreHis;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.ParamsUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public class UScoreHisService {

	/**
	 * 查询用户积分记录
	 * 
	 * @param u_id
	 * @return
	 */
	public Page<UScoreHis> list(String u_id, int page, int pageSise, boolean falg) {
		Page<UScoreHis> sc = new Page<UScoreHis>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_id", u_id);
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			String msg = CustomerHttpClient.post(CommonStatic.IP, ParamsUtils.Params(
					Handle.QUERY_HIS_LIST, GsonUtil.getGson().toJson(map)));
			msg = ParamsUtils.deCode(msg);
			JSONObject jb = new JSONObject(msg);
			// The reply is accepted only when its handleResp matches the code expected for this
			// request; otherwise the empty Page created above is returned.
			int handler = jb.getInt("handleResp");
			int ecode = HandleResp.QUERY_HIS_LIST.ecode;
			if (handler == ecode) {
				// Gson builds a new Page, replacing sc, so any values set on the earlier object
				// are discarded.
				sc = GsonUtil.getGson().fromJson(jb.getJSONObject("data").toString(), new TypeToken<Page<UScoreHis>>() {}.getType());
				// State is true only when the reply's state equals the SUCCESS code.
				sc.setState(jb.getInt("state") == InterFace.Result.SUCCESS.ecode);
			}
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}

}

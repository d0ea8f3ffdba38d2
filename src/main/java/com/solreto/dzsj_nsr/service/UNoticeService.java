/*
 * Wraps the server's notice requests and turns their JSON replies into model objects. list fetches
 * one page of notice summaries, and query fetches one notice's full text. Both send their request
 * through CommunalService.getInitial and read fields only when it returns non-null data. A JSON
 * parsing error is turned into a failed state with a retry message instead of being thrown. A
 * single shared instance is created on first use by getService.
 */
package com.solreto.dzsj_nsr.service;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace.Handle;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UNoticeService {
	/**
	 * Created lazily by getService; the constructor is private, so this is the only instance
	 * callers get.
	 */
	private static UNoticeService unoticeService = null;

	public static UNoticeService getService() {
		if (unoticeService == null) {
			unoticeService = new UNoticeService();
		}
		return unoticeService;
	}

	private UNoticeService() {

	}
	/**
	 * 通知公告
	 * 
	 * @return
	 */
	public Page<UNotice> list(int page, int pageSise, boolean falg) {
		Page<UNotice> sc = new Page<UNotice>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			JSONObject data = CommunalService.getInitial(Handle.NEWS_LIST, map, sc);
			if (data != null) {
				// The total count is read only for the first page, so later pages leave rows as
				// they were on the new Page object.
				if (page == 1) {
					sc.setRows(data.getInt("rows"));
				}
				List<UNotice> list = new ArrayList<UNotice>();
				JSONArray arr = data.getJSONArray("list");
				// Only id, title and creation time are taken per item; content is left for query
				// to fetch.
				for (int i = 0; i < arr.length(); i++) {
					JSONObject j = arr.getJSONObject(i);
					UNotice u = new UNotice();
					u.setN_id(j.getString("n_id"));
					u.setN_title(j.getString("n_title"));
					u.setN_create_time(j.getString("n_create_time"));
					list.add(u);
				}
				sc.setList(list);
				sc.setState(true);
			}
		} catch (JSONException e) {
			sc.setState(false);
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}

	/**
	 * 通知公告详情 如果id为空则查首页最新
	 * 
	 * @return
	 */
	public UNotice query(String uid) {
		// A uid with text, such as "12", selects the single-notice handle; null or blank falls
		// back to the latest home-page notice.
		Handle handler = Handle.INDEX_NEW;
		if (StringUtil.hasText(uid)) {
			handler = Handle.NEWS;
		}
		UNotice u = new UNotice();
		JSONObject data = CommunalService.getInitial(handler, uid, u);
		if (data != null) {
			try {
				u.setN_title(data.getString("n_title"));
				u.setN_content(data.getString("n_content"));
				u.setN_create_time(data.getString("n_create_time"));
				u.setState(true);
			} catch (JSONException e) {
				u.setState(false);
				u.setInfo("数据异常，请稍后再试！");
			}

		}
		return u;
	}
}

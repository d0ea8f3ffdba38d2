/*
 * Sends feedback from a user and reads that user's feedback back. add posts new feedback, query
 * loads one record with its reply and status, and list pages through the user's records. After
 * each CommunalService call, the code reads the reply only if the result object passed in reports
 * success. Any exception while reading becomes a failed state with a retry message. The class
 * holds no state and is instantiated directly.
 */
package com.solreto.dzsj_nsr.service;

import com.solreto.dzsj_nsr.hand.InterFace.Handle;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UOpinion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UOpinionService {
	/**
	 * 建议意见
	 * 
	 * @return
	 */
	public Result add(String content, String uid) {
		Result u = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_id", uid);
		map.put("o_content", content);
		// The returned JSON is ignored; the caller learns the outcome only from what this call
		// records on u.
		CommunalService.getInitial(Handle.SUG, map, u);
		return u;
	}

	/**
	 * 意见反馈 记录 详情
	 * 
	 * @return
	 */
	public UOpinion query(String oid) {
		UOpinion u = new UOpinion();
		try {
			JSONObject jb = CommunalService.getInitial(Handle.OPINION_DETAIL, oid, u);
			// Fields are read only when the call has marked u successful; any missing key throws
			// and is caught below.
			if (u.isState()) {
				u.setO_content(jb.getString("o_content"));
				u.setO_reply(jb.getString("o_reply"));
				u.setO_create_time(jb.getString("o_create_time"));
				u.setO_status(jb.getString("o_status"));
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	public Page<UOpinion> list(int page, int pageSise, boolean falg, String uid) {
		Page<UOpinion> sc = new Page<UOpinion>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			map.put("u_id", uid);
			JSONObject jb = CommunalService.getInitial(Handle.OPINION_LIST, map, sc);
			if (sc.isState()) {
				List<UOpinion> list = new ArrayList<UOpinion>();
				// As in the notice list, the total row count is taken only on page 1.
				if (page == 1) {
					sc.setRows(jb.getInt("rows"));
				}
				JSONArray arr = jb.getJSONArray("list");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject j = arr.getJSONObject(i);
					UOpinion u = new UOpinion();
					u.setO_id(j.getString("o_id"));
					u.setO_content(j.getString("o_content"));
					u.setO_create_time(j.getString("o_create_time"));
					list.add(u);
				}
				sc.setList(list);
			}
		} catch (Exception e) {
			sc.setState(false);
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}
}

/*
 * Manages a user's saved cards on the server: add, delete, show one, and list all. Each method
 * sends a map or id with a VCARD handle through CommunalService and returns the Result, UVcard or
 * Page that call was given. query and list copy reply fields onto that object; a failure while
 * reading becomes a failed state with a retry message. A single shared instance is created on
 * first use by getService.
 */
package com.solreto.dzsj_nsr.service;

import com.solreto.dzsj_nsr.hand.InterFace.Handle;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UVcard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UVcardService {
	private static UVcardService service = null;

	public static UVcardService getService() {
		if (service == null) {
			service = new UVcardService();
		}
		return service;
	}

	private UVcardService() {

	}

	/**
	 * 增加
	 * 
	 * @param uid
	 * @param name
	 * @param type
	 * @param code
	 * @return
	 */
	public Result add(String uid, String name, long type, String code) {
		Result result = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_id", uid);
		map.put("v_name", name);
		// The type is sent as a long here, while query reads it back as an int.
		map.put("v_type", type);
		map.put("v_code", code);
		CommunalService.getInitial(Handle.VCARD_CREATE, map, result);
		return result;
	}

	/**
	 * 删除
	 * 
	 * @param id
	 * @return
	 */
	public Result delete(String id) {
		Result result = new Result();
		CommunalService.getInitial(Handle.VCARD_DELETE, id, result);
		return result;
	}

	/**
	 * xiangqing
	 * 
	 * @return
	 */
	public UVcard query(String id) {
		UVcard uc = new UVcard();
		try {
			JSONObject data = CommunalService.getInitial(Handle.VCARD_SHOW, id, uc);
			// There is no state or null check before reading, so a null reply throws a
			// NullPointerException. The catch below turns that into a failed state.
			uc.setV_id(data.getString("v_id"));
			uc.setV_name(data.getString("v_name"));
			uc.setV_type(data.getInt("v_type"));
			uc.setV_code(data.getString("v_code"));
		} catch (Exception e) {
			uc.setState(false);
			uc.setInfo("数据异常，请稍后再试！");
		}
		return uc;
	}

	/**
	 * 列表
	 * 
	 * @return
	 */
	public Page<UVcard> list(String u_id) {
		Page<UVcard> uv = new Page<UVcard>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_id", u_id);
			// Page and rows are sent as 0 with isPage false, so the request does not ask for a
			// particular page.
			map.put("page", 0);
			map.put("rows", 0);
			map.put("isPage", false);
			JSONObject jb = CommunalService.getInitial(Handle.VCARD_QUERY, map, uv);
			if (uv.isState()) {
				if (jb != null) {
					List<UVcard> list = new ArrayList<UVcard>();
					JSONArray arr = jb.getJSONArray("list");
					// Unlike the paged lists, rows is set on every call, because there is only one
					// request.
					uv.setRows(jb.getInt("rows"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject j = arr.getJSONObject(i);
						UVcard u = new UVcard();
						// Only the id and name are copied per card; type and code come from query.
						u.setV_id(j.getString("v_id"));
						u.setV_name(j.getString("v_name"));
						list.add(u);
					}
					uv.setList(list);
				}
			}
		} catch (Exception e) {
			uv.setState(false);
			uv.setInfo("数据异常，请稍后再试！");
		}
		return uv;
	}
}

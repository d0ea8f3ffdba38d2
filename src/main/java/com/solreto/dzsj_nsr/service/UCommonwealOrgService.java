/*
 * Loads the full list of charitable organisations in one request with no paging and turns the JSON
 * array reply into UCommonwealOrg objects carrying code, logo and name.
 */
package com.solreto.dzsj_nsr.service;

import android.util.Log;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.UCommonwealOrg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UCommonwealOrgService {

	private static UCommonwealOrgService service = null;

	public static UCommonwealOrgService getService() {
		if (service == null) {
			service = new UCommonwealOrgService();
		}
		return service;
	}

	private UCommonwealOrgService() {
	};

	/***
	 * 查询公益组织
	 * 
	 * @return
	 */
	public List<UCommonwealOrg> list() {
		Map<String, Object> map = new HashMap<String, Object>();
		// page and rows are zero because isPage is false and the whole list is requested.
		map.put("page", 0);
		map.put("rows", 0);
		map.put("isPage", false);
		try {
			List<UCommonwealOrg> list = null;
			// This overload of getInitial returns the data as a string instead of filling a result
			// object.
			String data = CommunalService.getInitial(
					InterFace.Handle.COMMONWEAL_ORG, map);
			// A reply without text leaves list null, so callers must handle both null and an empty
			// list.
			if (StringUtil.hasText(data)) {
				JSONArray arr = new JSONArray(data);
				list = new ArrayList<UCommonwealOrg>();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject j = arr.getJSONObject(i);
					UCommonwealOrg u = new UCommonwealOrg();
					u.setC_code(j.getString("c_code"));
					u.setC_logo(j.getString("c_logo"));
					u.setC_name(j.getString("c_name"));
					list.add(u);
				}
			}
			return list;
		} catch (Exception e) {
			Log.i("UCommonwealOrg", StringUtil.getMessage(e));
			return null;
		}
	}
}

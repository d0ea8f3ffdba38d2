package com.solreto.dzsj_nsr.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.adapter.SeekTaxLeftAdapter;
import com.solreto.dzsj_nsr.android.adapter.SeekTaxRightAdapter;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.LocationData;
import com.solreto.dzsj_nsr.model.SeekTaxLeftData;
import com.solreto.dzsj_nsr.ui.utils.BaseFragment;
import com.solreto.dzsj_nsr.utils.http.HttpUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看税务机关-列表：左边为我的管理机关及各税务局，右边为所选一项下的税务机关
 */
public class SeekTaxFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Both reqcodes share one success handler, which uses them to pick the list to fill.
	 */
	private static final int REQCODE_LEFT = 200;
	private static final int REQCODE_RIGHT = 300;
	private SeekTaxLeftAdapter leftAdapter;
	private SeekTaxRightAdapter rightAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_seek_tax, container, false);
		ListView lvLeft = (ListView) view.findViewById(R.id.lv_seek_left);
		ListView lvRight = (ListView) view.findViewById(R.id.lv_seek_right);
		leftAdapter = new SeekTaxLeftAdapter(mContext);
		// The user location is read once, when the view is created.
		rightAdapter = new SeekTaxRightAdapter(mContext, SeekTaxActivity.getmLatitude(), SeekTaxActivity.getmLongitude());
		lvLeft.setAdapter(leftAdapter);
		lvRight.setAdapter(rightAdapter);
		lvLeft.setOnItemClickListener(this);
		query(HttpUrls.SWJGANDGLGJDATA, "djxh", getUser().djxh, REQCODE_LEFT);
		return view;
	}

	/**
	 * The condition is sent as a one-field JSON object, e.g. {"djxh": value}.
	 */
	private void query(String interfaceKey, String field, String value, int reqcode) {
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		object.put(field, value);
		params.put("interfaceKey", interfaceKey);
		params.put("condition", JSON.toJSONString(object));
		post(HttpUrls.QUERY, params, BaseRespData.class, reqcode, true, "正在查询税务机关");
	}

	@Override
	protected void handlerRespSuccess(int reqcode, BaseRespData data) {
		// The result is serialized back to JSON, then parsed into the typed list.
		String json = JSON.toJSONString(data.result);
		if (reqcode == REQCODE_LEFT) {
			List<SeekTaxLeftData> list = new ArrayList<SeekTaxLeftData>();
			// A synthetic first entry with code "0", matched by position 0 in onItemClick.
			list.add(new SeekTaxLeftData("0", "我的管理机关"));
			list.addAll(JSON.parseArray(json, SeekTaxLeftData.class));
			leftAdapter.clear();
			leftAdapter.addAll(list);
		} else if (reqcode == REQCODE_RIGHT) {
			// Each response replaces the right list, so the last response to arrive is the one
			// shown.
			rightAdapter.clear();
			rightAdapter.addAll(JSON.parseArray(json, LocationData.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			// The first row queries by user id; every other row queries by that office's swjgDm.
			query(HttpUrls.QUERYSWJGDATABYYHID, "yhid", getUser().yhid, REQCODE_RIGHT);
		} else {
			query(HttpUrls.QUERYXJSWJGJWDDATA, "swjgDm", leftAdapter.getItem(position).swjgDm, REQCODE_RIGHT);
		}
	}
}

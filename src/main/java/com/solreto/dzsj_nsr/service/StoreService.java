/*
 * Serves the coupon store: it lists coupon types, pages through coupons of one type, loads one
 * coupon's details and exchanges points for a coupon. Each method posts a request wrapped by
 * ParamsUtils to CommonStatic.IP and decodes the reply. The first three check handleResp against
 * the matching HandleResp code and map data with Gson, and exceptions set only info. receiveGoods
 * skips the handleResp check and turns the numeric state into a message with Result.toast.
 */
package com.solreto.dzsj_nsr.service;

import com.google.gson.reflect.TypeToken;
import com.nornenix.android.utils.CustomerHttpClient;
import com.nornenix.android.utils.GsonUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UGoods;
import com.solreto.dzsj_nsr.model.UGoodsType;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.ParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreService {

	public Page<UGoodsType> getUGoodsType() {
		Page<UGoodsType> sc = new Page<UGoodsType>();
		try {
			String msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.UCOUPONS_TYPE,
							null));
			msg = ParamsUtils.deCode(msg);
			JSONObject jsonobj = new JSONObject(msg);
			if (jsonobj.getInt("handleResp") == InterFace.HandleResp.UCOUPONS_TYPE.ecode) {
				// Here data is a JSON array that is mapped straight into the list; rows is not
				// set.
				sc.setList(GsonUtil.getGson().fromJson(jsonobj.getString("data"), new TypeToken<List<UGoodsType>>() {}.getType()));
				sc.setState(jsonobj.getInt("state") == InterFace.Result.SUCCESS.ecode);
			}
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}

	public Page<UGoods> queryGoodsList(int page, int pageSise, boolean falg,
			String type) {
		Page<UGoods> sc = new Page<UGoods>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			map.put("type", type);
			String msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.UCOUPONS_LIST,
							GsonUtil.getGson().toJson(map)));
			msg = ParamsUtils.deCode(msg);
			JSONObject jsonobj = new JSONObject(msg);
			int resp = jsonobj.getInt("handleResp");
			if (resp == InterFace.HandleResp.UCOUPONS_LIST.ecode) {
				// The whole Page, including rows, comes from the data object and replaces the
				// empty sc built above.
				sc = GsonUtil.getGson().fromJson(jsonobj.getJSONObject("data").toString(), new TypeToken<Page<UGoods>>() {}.getType());
				sc.setState(jsonobj.getInt("state") == InterFace.Result.SUCCESS.ecode);
			} else {

			}
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}

	/***
	 * 查询多券详细
	 * 
	 * @param id
	 * @return
	 */
	public UGoods queryGoods(String id) {
		UGoods u = new UGoods();
		try {
			String msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.UCOUPONS, id));
			msg = ParamsUtils.deCode(msg);
			JSONObject jsonobj = new JSONObject(msg);
			int resp = jsonobj.getInt("handleResp");
			if (resp == InterFace.HandleResp.UCOUPONS.ecode) {
				// Gson builds a new UGoods, so nothing set on the earlier object is kept; state is
				// set afterwards from the reply.
				u = GsonUtil.getGson().fromJson(jsonobj.getJSONObject("data").toString(), UGoods.class);
				u.setState(jsonobj.getInt("state") == InterFace.Result.SUCCESS.ecode);
			} else {

			}
		} catch (JSONException e) {
			u.setInfo("数据解析异常，请稍后再试！");
		} catch (ConnectTimeoutException e) {
			u.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/***
	 * 多券兑换
	 * 
	 * @param uid
	 *            用户标识
	 * @param id
	 *            多券标识
	 * @param amount
	 *            积分
	 * @return
	 */
	public Result receiveGoods(String uid, String id, String amount) {
		Result result = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_id", uid);
			map.put("c_id", id);
			// amount is passed on as the caller's string and is not converted to a number.
			map.put("amount", amount);
			String msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.EXCHANGE_COUPONS,
							GsonUtil.getGson().toJson(map)));
			msg = ParamsUtils.deCode(msg);
			JSONObject jsonobj = new JSONObject(msg);
			// The raw state code is stored and Result.toast maps it to the message for the user,
			// so success and every failure code follow the same path.
			result.setState(jsonobj.getInt("state"));
			result.setInfo(Result.toast(result.getState()));
		} catch (JSONException e) {
			result.setInfo("数据解析异常，请稍后再试！");
		} catch (ConnectTimeoutException e) {
			result.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			result.setInfo("数据异常，请稍后再试！");
		}
		return result;
	}

}

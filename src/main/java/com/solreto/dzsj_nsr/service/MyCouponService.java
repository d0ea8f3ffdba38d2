/*
 * Wraps four coupon requests, each posting one handle's parameters to CommonStatic.IP and passing
 * the reply through ParamsUtils.deCode before parsing it as JSON. A reply is used only when its
 * handleResp equals the matching InterFace.HandleResp code; otherwise the method returns its
 * pre-built default object with no info set. Exceptions become a user-facing message on whichever
 * result object is current, and the methods share no state.
 */
package com.solreto.dzsj_nsr.service;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.nornenix.android.utils.CustomerHttpClient;
import com.nornenix.android.utils.GsonUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UCouponDetail;
import com.solreto.dzsj_nsr.model.UCouponsType;
import com.solreto.dzsj_nsr.model.UMyCoupons;
import com.solreto.dzsj_nsr.model.UseCouponDetail;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.ParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponService {
	
	/**
	 * 获得优惠券分类
	 * */
	public Page<UCouponsType> query() {
		String msg = "";
		Page<UCouponsType> sc = new Page<UCouponsType>();
		try {
			msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.UCOUPONS_TYPE,""));
			msg = ParamsUtils.deCode(msg);
			JSONObject jo = new JSONObject(msg);
			if(jo.getInt("handleResp")==InterFace.HandleResp.UCOUPONS_TYPE.ecode){
				// Fills the list from the data array before setting state, which is true only for
				// the success code.
				sc.setList(GsonUtil.getGson().fromJson(jo.getString("data"), new TypeToken<List<UCouponsType>>() {}.getType()));
				sc.setState(jo.getInt("state") == InterFace.Result.SUCCESS.ecode);
			}
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}
	/**
	 * 获得我的优惠券－优惠券类型
	 * @param falg 是否分页
	 * @param u_id 用户真实ID
	 * */
	public Page<UMyCoupons> list(int page, int pageSise, boolean falg, String u_id,String couponType) {
		String msg = "";
		Page<UMyCoupons> sc = new Page<UMyCoupons>();
		try {
			// Example: page 2, pageSise 10 and falg true send the keys page=2, rows=10 and
			// isPage=true, plus u_id and ct_id, serialized by Gson.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			map.put("u_id", u_id); // 用户真实ID
			map.put("ct_id", couponType);
			String params = GsonUtil.getGson().toJson(map);
			msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.RECEIVEUSEDRECORD_EXCHANGE_LIST,
							params));
			msg = ParamsUtils.deCode(msg);
			JSONObject jo = new JSONObject(msg);
			if (jo.getInt("handleResp") == InterFace.HandleResp.RECEIVEUSEDRECORD_EXCHANGE_LIST
					.ecode) {
				// The Page built above is replaced by the one Gson decodes from data, so state,
				// and any info from a later exception, land on the decoded object.
				sc = GsonUtil.getGson().fromJson(jo.getJSONObject("data").toString(), new TypeToken<Page<UMyCoupons>>() {}.getType());
				sc.setState(jo.getInt("state") == InterFace.Result.SUCCESS.ecode);
			}
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (Exception e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}
	
	
	/**
	 * 获得我的优惠券使用时的具体信息
	 * */
	public UCouponDetail queryMyCouponDetails(String rur_id){
		String msg = "";
		UCouponDetail u = new UCouponDetail();
		// rur_id is set before the request so that even a failed call returns an object naming the
		// record.
		u.setRur_id(rur_id);
		try {
			msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.RECEIVEUSEDRECORD,rur_id));
			msg = ParamsUtils.deCode(msg);
			JSONObject jo = new JSONObject(msg);
			if(jo.getInt("handleResp")==InterFace.HandleResp.RECEIVEUSEDRECORD.ecode){
				u = GsonUtil.getGson().fromJson(jo.getJSONObject("data").toString(), UCouponDetail.class);
				// Set again because the decoded object replaces the default one and carries only
				// what the reply contained.
				u.setRur_id(rur_id);
				u.setState(jo.getInt("state") == InterFace.Result.SUCCESS.ecode);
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
	
	
	
	/**
	 * 用户消费优惠券
	 * */
	public UseCouponDetail useMyCouponDetails(String rur_id){
		String msg = "";
        UseCouponDetail u = new UseCouponDetail();
		
        try {
		  msg = CustomerHttpClient.post(
					CommonStatic.IP,
					ParamsUtils.Params(InterFace.Handle.COUPONS_USE,rur_id));
			msg = ParamsUtils.deCode(msg);
			JSONObject jo = new JSONObject(msg);
			// Reached only once parsing succeeds, since new JSONObject throws on an unparseable
			// body before this runs.
			Log.i("msg", msg);
			if(jo.getInt("handleResp")==InterFace.HandleResp.COUPONS_USE.ecode){
			       // The raw state code is kept via setReturn_state rather than reduced to a
			       // boolean; setState is never called here, so callers must read the code.
			       u.setReturn_state(jo.getInt("state"));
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
}

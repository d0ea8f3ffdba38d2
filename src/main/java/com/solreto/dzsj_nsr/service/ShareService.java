/*
 * Wraps three sign-in and sharing requests around CommunalService.getInitial. Each returns a Sign
 * whose state that call sets and whose score fields are filled from the data object on success.
 * signBefore reads the current sign-in status, sign performs the sign-in, and share reports a
 * share action with its type. A missing field or null data ends with state false.
 */
package com.solreto.dzsj_nsr.service;

import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Sign;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareService {

	/**
	 * Created lazily by getService; the class declares no constructor, so instances can also be
	 * made directly.
	 */
	private static ShareService service = null;

	public static ShareService getService() {
		if (service == null) {
			service = new ShareService();
		}
		return service;
	}

	/***
	 * 查询签到信息
	 * 
	 * @param uid
	 *            	用户标识
	 * @return
	 */
	public Sign signBefore(String uid) {
		Sign sign = new Sign();
		// uid is sent as the plain parameter rather than inside a map.
		JSONObject data = CommunalService.getInitial(
				InterFace.Handle.CURR_SIGNIN, uid, sign);
		if (sign.isState() && data!=null) {
			try {
				sign.setSignin_count(data.getString("signin_count"));
				sign.setSignin_score(data.getInt("signin_score"));
				sign.setPartake_score(data.getInt("partake_score"));
				sign.setU_total_score(data.getInt("u_total_score"));
				// isSignin and u_name are read only here; the sign-in reply supplies
				// signin_tomorrow_score instead.
				sign.setIsSignin(data.getBoolean("isSignin"));
				sign.setU_name(data.getString("u_name"));
			} catch (Exception e) {
				sign.setState(false);
				sign.setInfo("数据异常，请稍后再试！");
			}
		} else {
			sign.setState(false);
		}
		return sign;
	}
	
	/***
	 * 签到
	 * 
	 * @param uid
	 *            	用户标识
	 * @return
	 */
	public Sign sign(String uid) {
		Sign sign = new Sign();
		JSONObject data = CommunalService.getInitial(
				InterFace.Handle.SIGNIN, uid, sign);
		if (sign.isState() && data!=null) {
			try {
				sign.setSignin_count(data.getString("signin_count"));
				sign.setSignin_score(data.getInt("signin_score"));
				sign.setPartake_score(data.getInt("partake_score"));
				sign.setSignin_tomorrow_score(data.getInt("signin_tomorrow_score"));
				sign.setU_total_score(data.getInt("u_total_score"));
			} catch (Exception e) {
				sign.setState(false);
				sign.setInfo("数据异常，请稍后再试！");
			}
		} else {
			sign.setState(false);
		}
		return sign;
	}

	/***
	 * 分享
	 * 
	 * @param uid
	 *            	用户标识 id
	 * @param shareType
	 *            	分享类型
	 * @return
	 */
	public Sign share(String uid,String shareType) {
		Sign sign = new Sign();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_id", uid);
		// shareType is sent under the partake_type key.
		map.put("partake_type", shareType);
		JSONObject data = CommunalService.getInitial(
				InterFace.Handle.PARTAKE, map, sign);
		if (sign.isState() && data!=null) {
			try {
				sign.setPartake_score(data.getInt("partake_score"));
				sign.setU_total_score(data.getInt("u_total_score"));
			} catch (Exception e) {
				sign.setState(false);
				sign.setInfo("数据异常，请稍后再试！");
			}
		} else {
			sign.setState(false);
		}
		return sign;
	}
}

/*
 * Sends one request per call to the server at CommonStatic.IP and extracts the "data" part of the
 * JSON reply. The public overloads only build parameters, from a Gson-serialized map, a ready
 * string or the handle alone via ParamsUtils, and pass them to one of three private workers. The
 * worker without a Result signals every failure by returning null; the two that take a Result also
 * record the raw reply, numeric state and a user-facing message in it, so that object must be
 * non-null.
 */
package com.solreto.dzsj_nsr.service;

import android.util.Log;

import com.nornenix.android.utils.CustomerHttpClient;
import com.nornenix.android.utils.GsonUtil;
import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.ParamsUtils;

import java.io.IOException;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunalService {
	/**
	 * 不需要返回Result，只返回所求的结果
	 * */
	
	
	/**获取响应中的data字符串**/
	public static String getInitial(InterFace.Handle handle, Map<String, Object> map) {
		String params = GsonUtil.getGson().toJson(map);
		return getInitial(handle, ParamsUtils.Params(handle, params));
	}

	public static String getInitial(InterFace.Handle handle, String params) {
		return getInitial(handle, ParamsUtils.Params(handle, params));
	}

	public static String getInitial(InterFace.Handle handle) {
		return getInitial(handle, ParamsUtils.handleParam(handle));
	}

	/**
	 * Returns data only when the reply's handleResp matches this handle and state is the success
	 * code; every exception is swallowed, so null covers network failure, malformed JSON, a
	 * mismatch and a missing data key alike.
	 */
	private static String getInitial(InterFace.Handle handle, NameValuePair... params) {
		String data = null;
		try {
			String result = CustomerHttpClient.post(CommonStatic.IP, params);
			JSONObject jo = new JSONObject(result);
			if (jo.getInt("handleResp") == handle.getHandleResp()
					&& jo.getInt("state") == InterFace.Result.SUCCESS.ecode) {
				data = jo.getString("data");
			}
		} catch (Exception e) {

		}
		return data;
	}
	
	/**获取JSONObject**/
	public static JSONObject getInitial(InterFace.Handle handle, Map<String, Object> map, Result sc) {
		// map must be non-null here, because map.toString() is called before the JSON conversion.
		Log.i("communalService_____map", map.toString());
		String params = GsonUtil.getGson().toJson(map);
		return getInitial(handle, sc, ParamsUtils.Params(handle, params));
	}

	public static JSONObject getInitial(InterFace.Handle handle, String params, Result sc) {
		return getInitial(handle, sc, ParamsUtils.Params(handle, params));
	}

	public static JSONObject getInitial(InterFace.Handle handle, Result sc) {
		return getInitial(handle, sc, ParamsUtils.handleParam(handle));
	}

	/**
	 * The raw reply is stored with setData before parsing, so it is kept even when it is not valid
	 * JSON, and the numeric state is stored before the handleResp check, so a mismatched reply
	 * still leaves its state behind. On success with no data object, info becomes the no-data
	 * text, setState(true) still runs and null is returned.
	 */
	private static JSONObject getInitial(InterFace.Handle handle, Result sc, NameValuePair... params) {
		JSONObject data = null;
		try {
			HelperTools.MyLog("-----httpstart-----");
			String result = CustomerHttpClient.post(CommonStatic.IP, params);
			Log.i("CommunalService", result);
			sc.setData(result);
			JSONObject jo = new JSONObject(result);
			sc.setState(Integer.valueOf(jo.getInt("state")));
			if (jo.getInt("handleResp") == handle.getHandleResp()) {// 返回的业务值一致
				if (sc.getState().intValue() == InterFace.Result.SUCCESS.ecode) {
					try {
						data = jo.getJSONObject("data");
					} catch (Exception e) {
						sc.setInfo("无数据");
					}
					sc.setState(true);
				} else {
					try {
						sc.setInfo(jo.getString("info"));
						// An info key that is present but without text falls back to the stock
						// message for the state, just as when the key is absent.
						if (!StringUtil.hasText(sc.getInfo())) {
							sc.setInfo(Result.toast(sc.getState()));
						}
					} catch (Exception e) {
						sc.setInfo(Result.toast(sc.getState()));
					}
				}
			} else {
				sc.setInfo(Result.toast(sc.getState()));
			}
		} catch (JSONException e) {
			sc.setInfo("数据异常，请稍后再试！");
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (IOException e) {
			sc.setInfo("数据异常，请稍后再试！");
		} catch (Exception e) {
			e.printStackTrace();
			sc.setInfo("数据传输超时，请稍后再试！");
		}
		return data;
	}
	
	
	/**
	 * 获取String返回值
	 * */
	public static String getString(InterFace.Handle handle, Map<String, Object> map, Result sc) {
		String params = GsonUtil.getGson().toJson(map);
		return getString(handle, sc, ParamsUtils.Params(handle, params));
	}

	/**
	 * Same flow as the JSONObject worker but returns data as a String; it has no catch-all clause,
	 * so a runtime exception thrown inside reaches the caller instead of becoming a message.
	 */
	private static String getString(InterFace.Handle handle, Result sc, NameValuePair... params) {
		String data = null;
		try {
			String result = CustomerHttpClient.post(CommonStatic.IP, params);
			Log.i("CommunalService", result);
			sc.setData(result);
			JSONObject jo = new JSONObject(result);
			sc.setState(Integer.valueOf(jo.getInt("state")));
			if (jo.getInt("handleResp") == handle.getHandleResp()) {// 返回的业务值一致
				if (sc.getState().intValue() == InterFace.Result.SUCCESS.ecode) {
					try {
						data = jo.getString("data");
					} catch (Exception e) {
						sc.setInfo("无数据");
					}
					sc.setState(true);
				} else {
					try {
						sc.setInfo(jo.getString("info"));
						if (!StringUtil.hasText(sc.getInfo())) {
							sc.setInfo(Result.toast(sc.getState()));
						}
					} catch (Exception e) {
						sc.setInfo(Result.toast(sc.getState()));
					}
				}
			} else {
				sc.setInfo(Result.toast(sc.getState()));
			}
		} catch (JSONException e) {
			sc.setInfo("数据异常，请稍后再试！");
		} catch (ConnectTimeoutException e) {
			sc.setInfo("数据传输超时，请稍后再试！");
		} catch (IOException e) {
			sc.setInfo("数据异常，请稍后再试！");
		}
		return data;
	}
}

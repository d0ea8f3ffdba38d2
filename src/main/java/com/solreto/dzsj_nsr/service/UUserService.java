/*
 * Handles account operations for the app: login, logout, registration, password changes and
 * recovery, security questions, SMS codes, and profile data. Most methods build a parameter map
 * and send it with a Handle through CommunalService. Each then returns the Result or model object
 * that call was given, and reads reply fields only after checking isState(). Passwords are hashed
 * with SHA-256 on the client before they are sent. After logout or a successful password change,
 * the HTTP client is closed.
 */
package com.solreto.dzsj_nsr.service;

import com.nornenix.android.utils.CustomerHttpClient;
import com.nornenix.android.utils.ShaUtil;
import com.solreto.dzsj_nsr.hand.InterFace.Handle;
import com.solreto.dzsj_nsr.hand.InterFace.SEND_SM_TYPE;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.ULemiInfo;
import com.solreto.dzsj_nsr.model.UUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UUserService {
	/**
	 * Created eagerly; the null check in getService re-creates it only if the field was cleared.
	 */
	private static UUserService service = new UUserService();

	public static UUserService getService() {
		if (service == null) {
			service = new UUserService();
		}
		return service;
	}

	private UUserService() {

	}

	/**
	 * 会员登录
	 * 
	 * @param name
	 * @param password
	 * @return
	 */
	public UUser login(String name, String password, boolean falg) {
		UUser u = new UUser();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_account", name);
		try {
			// With falg true, the plain password is hashed before sending; with false, password is
			// sent unchanged. Either way, the sent value is stored on u.
			if (falg) {
				u.setU_pwd(ShaUtil.toSha256String(password));
				map.put("u_pwd", u.getU_pwd());
			} else {
				u.setU_pwd(password);
				map.put("u_pwd", password);
			}
			JSONObject data = CommunalService.getInitial(Handle.LOGIN, map, u);
			// Profile fields are copied only after the call reports success; a missing key throws
			// and turns the whole login into a failure.
			if (u.isState()) {
				u.setU_id(data.getString("u_id"));
				u.setU_account(data.getString("u_account"));
				u.setU_mobile_no(data.getString("u_mobile_no"));
				u.setU_name(data.getString("u_name"));
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/**
	 * 注销
	 * 
	 * @return
	 */
	public Result logOut(String uid) {
		CommunalService.getInitial(Handle.LOGOUT, uid);
		// The HTTP client is closed after the logout request, and null is returned instead of a
		// Result.
		CustomerHttpClient.close();
		return null;
	}

	/**
	 * 更新密码
	 * 
	 * @param u_id
	 * @param o_pwd
	 * @param n_pwd
	 * @return
	 */
	public Result updatePassword(String u_id, String o_pwd, String n_pwd) {
		Result u = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_id", u_id);
			// Both the old and new passwords are hashed, so the server compares hashes.
			map.put("o_pwd", ShaUtil.toSha256String(o_pwd));
			map.put("n_pwd", ShaUtil.toSha256String(n_pwd));
			CommunalService.getInitial(Handle.USER_PWD, map, u);
			if (u.isState()) {
				// The client is closed only when the change succeeds; a failed attempt keeps the
				// connection.
				CustomerHttpClient.close();
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("密码 加密失败");
		}

		return u;
	}

	/**
	 * 通过密保问题修改密码
	 * 
	 * @param u_mobile_no
	 *            手机号码
	 * @param u_pwd
	 * @param s_code
	 *            安全问题编号
	 * @param us_answer
	 *            安全问题答案
	 * @return
	 */
	public Result updatePassword_Security(String u_mobile_no, String u_pwd, String s_code,
				String us_answer) {
		Result u = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_mobile_no", u_mobile_no);
			map.put("u_pwd", ShaUtil.toSha256String(u_pwd));
			map.put("s_code", s_code);
			map.put("us_answer", us_answer);
			// Uses the same LOST_PWD handle and keys as retrievePass, which differs only in its
			// error message.
			CommunalService.getInitial(Handle.LOST_PWD, map, u);
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("密码 加密失败");
		}

		return u;
	}

	/**
	 * 获取注册模式
	 * 
	 * @return
	 */
	public boolean register_type() {
		boolean falg = false;
		String str = CommunalService.getInitial(Handle.GET_PARAMS);
		if (str != null) {
			// Boolean.parseBoolean yields true only for "true", case ignored; null or any other
			// text gives false.
			falg = Boolean.parseBoolean(str);
		}
		return falg;
	}

	/**
	 * 通过短信验证码修改密码
	 * 
	 * @param u_mobile_no
	 *            手机号码
	 * @param u_pwd
	 * @param kaptcha
	 *            验证码
	 * @return
	 */
	public Result updatePassword_SMS(String u_mobile_no, String u_pwd, String kaptcha) {
		Result u = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_mobile_no", u_mobile_no);
			map.put("u_pwd", ShaUtil.toSha256String(u_pwd));
			map.put("kaptcha", kaptcha);
			CommunalService.getInitial(Handle.SMS_LOST_PWD, map, u);
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("密码 加密失败");
		}

		return u;
	}

	/**
	 * 注册(短信)
	 * 
	 * @param user
	 * @return
	 */
	public UUser register_sms(UUser user) {

		try {
			// The password on the caller's user object is replaced with its hash, so the object
			// passed in is changed as well as returned.
			user.setU_pwd(ShaUtil.toSha256String(user.getU_pwd()));
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_mobile_no", user.getU_mobile_no());
			map.put("u_pwd", user.getU_pwd());
			map.put("kaptcha", user.getKaptcha());
			map.put("u_referral", user.getU_referral());
			// The reply string is stored as the new user's id.
			String data = CommunalService.getString(Handle.REG_Q, map, user);
			user.setU_id(data);
		} catch (Exception e) {
			user.setState(false);
			user.setInfo("密码 加密失败");
		}

		return user;
	}

	/**
	 * 注册（密保）
	 * 
	 * @param user
	 * @return
	 */
	public UUser register(UUser user) {

		try {
			// Same in-place hashing as register_sms, but the request carries a security question
			// and answer instead of an SMS code.
			user.setU_pwd(ShaUtil.toSha256String(user.getU_pwd()));
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_mobile_no", user.getU_mobile_no());
			map.put("u_pwd", user.getU_pwd());
			map.put("s_code", user.getS_code());
			map.put("us_answer", user.getUs_answer());
			map.put("u_referral", user.getU_referral());
			String data = CommunalService.getString(Handle.REG, map, user);
			user.setU_id(data);
		} catch (Exception e) {
			user.setState(false);
			user.setInfo("数据异常，请稍后再试！");
		}

		return user;
	}

	/**
	 * 安全问题验证
	 * 
	 * @param u_mobile_no
	 *            用户手机号
	 * @param s_code
	 *            安全问题 编号
	 * @param us_answer
	 *            安全问题答案
	 * @return
	 */
	public Result verify_security_answer(String u_mobile_no, String s_code, String us_answer) {
		Result result = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_mobile_no", u_mobile_no);
		map.put("s_code", s_code);
		map.put("us_answer", us_answer);
		CommunalService.getInitial(Handle.VALIDATE_QUESTION, map, result);
		return result;
	}

	/**
	 * 短信验证码验证（找回登录密码）
	 * 
	 * @param u_mobile_no
	 *            用户手机号
	 * @param kaptcha
	 *            短信验证码
	 * @return
	 */
	public Result verify_mobileAndKaptcha(String u_mobile_no, String kaptcha) {
		Result result = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_mobile_no", u_mobile_no);
		map.put("kaptcha", kaptcha);
		// The type is fixed to the password-reset code, so this check applies only to codes sent
		// for a reset.
		map.put("type", SEND_SM_TYPE.RESET_PASSWROD.ecode);
		CommunalService.getInitial(Handle.VALIDATE_SMS_KAPTCHA, map, result);
		return result;
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param mobile_no
	 *            接收方手机号
	 * @return
	 */
	public Result sendSm(String mobile_no, SEND_SM_TYPE handler) {
		Result result = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile_no", mobile_no);
		// The caller's SEND_SM_TYPE picks which code type the server sends.
		map.put("type", handler.ecode);
		CommunalService.getInitial(Handle.SEND_SMS, map, result);
		return result;
	}

	/**
	 * 中奖情况
	 * 
	 * @return
	 */
	public ULemiInfo load_lemi() {
		ULemiInfo u = new ULemiInfo();
		try {
			// No user id is passed; the request has only the handle and the result object.
			JSONObject data = CommunalService.getInitial(Handle.USERCENTER_3, u);
			// Every listed key must be present: one missing key throws and turns the whole object
			// into a failure, even if the call succeeded.
			if (u.isState()) {
				u.setAllDonateCount(data.getLong("allDonateCount"));
				u.setAllInvocePoolCount(data.getLong("allInvocePoolCount"));
				u.setG_exp(data.getLong("g_exp"));
				u.setG_love(data.getLong("g_love"));
				u.setG_query_count(data.getLong("g_query_count"));
				u.setLotteryDates(data.getString("lotteryDates"));
				u.setReceiveUsedRecordAllCount(data.getLong("receiveUsedRecordAllCount"));
				u.setReceiveUsedRecordCount(data.getLong("receiveUsedRecordCount"));
				u.setU_name(data.getString("u_name"));
				u.setUserTotalScore(data.getLong("userTotalScore"));
				u.setWiteDonateCount(data.getLong("witeDonateCount"));
				u.setWiteInvocePoolCount(data.getLong("witeInvocePoolCount"));
				u.setBolt(data.getInt("bolt"));
				u.setCup(data.getInt("cup"));
				u.setMedal(data.getInt("medal"));
				u.setTitle(data.getInt("title"));
				u.setCurrentGrade(data.getInt("currentGrade"));
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/**
	 * 更新基本信息
	 * 
	 * @param u_id
	 * @param u_name
	 * @param u_idcard
	 * @param u_email
	 * @param u_qq
	 * @return
	 */
	public Result updateInfo(String u_id, String u_name, String u_idcard, String u_email,
				String u_qq) {
		Result u = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("u_id", u_id);
		map.put("u_idcard", u_idcard);
		map.put("u_qq", u_qq);
		map.put("u_name", u_name);
		map.put("u_email", u_email);
		JSONObject initial = CommunalService.getInitial(Handle.USER_INFO, map, u);
		try {
			// Any failure reading idcard_score, including a null reply, sets the data to 0 instead
			// of failing the result.
			u.setData(initial.getInt("idcard_score"));
		} catch (Exception e) {
			u.setData(0);
		}
		return u;
	}

	/**
	 * 找回密码
	 * 
	 * @return
	 */
	public int retrievePass_SMS(String phone, String u_pwd, String kaptcha) {
		Result result = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_mobile_no", phone);
			map.put("u_pwd", ShaUtil.toSha256String(u_pwd));
			map.put("kaptcha", kaptcha);
			// Same handle and keys as updatePassword_SMS.
			CommunalService.getInitial(Handle.SMS_LOST_PWD, map, result);
		} catch (Exception e) {
			result.setState(false);
			result.setInfo("数据异常，请稍后再试！");
		}
		// Returns the int from getState() rather than the Result, so the info message is not
		// passed back to the caller.
		return result.getState();
	}

	/**
	 * 找回密码
	 * 
	 * @return
	 */
	public Result retrievePass(String phone, String u_pwd, String s_code, String us_answer) {
		Result result = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("u_mobile_no", phone);
			map.put("u_pwd", ShaUtil.toSha256String(u_pwd));
			map.put("s_code", s_code);
			map.put("us_answer", us_answer);
			CommunalService.getInitial(Handle.LOST_PWD, map, result);
		} catch (Exception e) {
			result.setState(false);
			result.setInfo("数据异常，请稍后再试！");
		}
		return result;
	}

	/**
	 * 验证读卡
	 * 
	 * @param uid
	 * @return
	 */
	public Result getCard(String uid) {
		Result u = new Result();
		CommunalService.getInitial(Handle.VALIDATE_IDCARD, uid, u);
		return u;
	}

	/**
	 * 用户个人信息
	 * 
	 * @param uid
	 * @return
	 */
	public UUser query(String uid) {
		UUser u = new UUser();
		try {
			// The reply is read only when the call succeeds; the password is never filled on this
			// object.
			JSONObject data = CommunalService.getInitial(Handle.USER_QUERY, uid, u);
			if (u.isState()) {
				u.setU_account(data.getString("u_account"));
				u.setU_mobile_no(data.getString("u_mobile_no"));
				u.setU_name(data.getString("u_name"));
				u.setU_create_time(data.getString("u_create_time"));
				u.setU_total_score(data.getLong("u_total_score"));
				u.setU_email(data.getString("u_email"));
				u.setU_qq(data.getString("u_qq"));
				u.setU_idcard(data.getString("u_idcard"));
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/**
	 * 安全问题添加
	 * 
	 * @param u_pwd
	 * @param s_code
	 * @param us_answer
	 * @return
	 */
	public Result add_security(String u_pwd, String s_code, String us_answer) {
		Result result = new Result();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// The current password is sent as a hash along with the new question and answer.
			map.put("u_pwd", ShaUtil.toSha256String(u_pwd));
			map.put("s_code", s_code);
			map.put("us_answer", us_answer);
			CommunalService.getInitial(Handle.NEW_QUESTION, map, result);
		} catch (Exception e) {
			result.setState(false);
			result.setInfo("密码加密失败");
		}
		return result;
	}

	/**
	 * 安全问题更新
	 * 
	 * @param old_s_code
	 * @param old_s_answer
	 * @param s_code
	 * @param us_answer
	 * @return
	 */
	public Result update_security(String old_s_code, String old_s_answer, String s_code,
				String us_answer) {
		Result result = new Result();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("old_s_code", old_s_code);
		// The old answer is sent under the key old_us_answer, not old_s_answer.
		map.put("old_us_answer", old_s_answer);
		map.put("s_code", s_code);
		map.put("us_answer", us_answer);
		CommunalService.getInitial(Handle.UPDATE_QUESTION, map, result);
		return result;
	}

	/**
	 * 是否存在安全问题
	 * 
	 * @return true存在
	 */
	public boolean is_security() {
		boolean flag = false;
		String str = CommunalService.getInitial(Handle.QUESTION_EXIST);
		if (str != null) {
			// As in register_type, only "true", case ignored, gives true; a null reply means no
			// question exists.
			flag = Boolean.parseBoolean(str);
		}
		return flag;
	}

	/**
	 * 安全问题验证 return true通过
	 * 
	 * @param s_code
	 * @param us_answer
	 * @return
	 */
	public boolean verify_security(String s_code, String us_answer) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("s_code", s_code);
		map.put("us_answer", us_answer);
		String str = CommunalService.getInitial(Handle.QUESTION_EXACTNESS, map);
		boolean falg = false;
		// A null reply counts as a failed check.
		if (str != null) {
			falg = Boolean.parseBoolean(str);
		}
		return falg;
	}
}

/*
 * Keeps the logged-in account in the user_pre SharedPreferences file: login saves the details and
 * sets state true, logout clears only state, and delete blanks the taxpayer fields. query and
 * queryXL read those values back. isUser needs a non-empty yhzcm and a true state, while
 * isUserExist needs only the yhzcm. Each write goes through commit, so it is stored synchronously
 * before the method returns.
 */
package com.solreto.dzsj_nsr.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.model.UUser;
import com.solreto.dzsj_nsr.model.User;

public class SPUserService {
	/**
	 * Static, so every instance shares the preferences of whichever instance was constructed last;
	 * a constructor must run before any method is used.
	 */
	private static SharedPreferences sp;

	public SPUserService(Context content) {
		// Mode 0 is Context.MODE_PRIVATE.
		sp = content.getSharedPreferences("user_pre", 0);

	}

	/**
	 * 是否显示公告栏
	 * 
	 * @return
	 */
	public boolean Notice_isShow() {
		return sp.getBoolean("notice_isshow", false);
	}

	/**
	 * 设置是否显示公告栏
	 */
	public void setNotice_isShow(boolean falg) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("notice_isshow", falg);
		editor.commit();
	}

	public void save(User user) {
		SharedPreferences.Editor editor = sp.edit();
		Log.i("wb", user.getDjxh() + "");
		editor.putString("yhxl", user.getYhxl());
		editor.putString("yhzcm", user.getYhzcm());
		// Removing yhkl means query later returns an empty string for it through its default
		// value.
		editor.remove("yhkl");
		editor.putString("djxh", user.getDjxh());
		editor.putString("nsrsbh", user.getNsrsbh());
		editor.putString("nsrmc", user.getNsrmc());
		editor.putString("yhid", user.getYhid());
		// 记录用户在线状态
		editor.putBoolean("state", true);
		editor.commit();
	}

	public void save(UUser user) {
		SharedPreferences.Editor editor = sp.edit();
		// 如果是普通用户要把个人用户的相关信息记录
		editor.putString("uid", user.getU_id());
		// The password is removed rather than stored; this overload records only uid and phone
		// alongside the online flag.
		editor.remove("password");
		editor.putString("phone", user.getU_mobile_no());
		// 记录用户在线状态
		editor.putBoolean("state", true);
		editor.commit();
	}

	/** 用户转户时覆盖用户信息 **/
	public void saveQieHuan(User user) {
		// Only the account type and the taxpayer identity are overwritten; yhzcm, yhid and the
		// online state keep their values.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("yhxl", user.getYhxl());
		editor.putString("djxh", user.getDjxh());
		editor.putString("nsrsbh", user.getNsrsbh());
		editor.putString("nsrmc", user.getNsrmc());
		editor.commit();
	}

	public void logout() {
		SharedPreferences.Editor editor = sp.edit();
		// The stored details are kept, so after logout isUserExist stays true while isUser becomes
		// false.
		editor.putBoolean("state", false);
		editor.commit();
	}

	/** 注销账户 **/
	public void delete() {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("yhzcm", "");
		editor.putString("yhkl", "");
		editor.putString("yhxl", "");
		editor.putString("djxh", "");
		editor.putString("yhid", "");
		editor.putString("nsrsbh", "");
		editor.putString("nsrmc", "");
		// 记录用户在线状态
		editor.putBoolean("state", false);
		editor.commit();
	}

	public User query() {
		User user = new User();
		user.setYhzcm(sp.getString("yhzcm", ""));
		user.setYhkl(sp.getString("yhkl", ""));
		user.setYhxl(sp.getString("yhxl", ""));
		user.setDjxh(sp.getString("djxh", ""));
		Log.i("dahaha", "djxh------" + sp.getString("djxh", ""));
		user.setYhid(sp.getString("yhid", ""));
		user.setNsrsbh(sp.getString("nsrsbh", ""));
		user.setNsrmc(sp.getString("nsrmc", ""));

		user.setNsrsbh(sp.getString("nsrsbh", ""));
		user.setNsrmc(sp.getString("nsrmc", ""));

		return user;
	}

	/**
	 * 返回汉字--单位，自然人
	 * 
	 * @return
	 */
	public String queryXL() {
		String yhxlmc = "";
		sp.getString("yhxl", "");

		// Matches DW/dw or GR/gr exactly; any other value, including the empty default, yields an
		// empty string.
		if ("DW".equals(sp.getString("yhxl", ""))
				|| "dw".equals(sp.getString("yhxl", ""))) {
			yhxlmc = "单位";
		} else if ("GR".equals(sp.getString("yhxl", ""))
				|| "gr".equals(sp.getString("yhxl", ""))) {
			yhxlmc = "自然人";
		}
		return yhxlmc;
	}

	public boolean isUser() {
		String yhzcm = sp.getString("yhzcm", "");
		return StringUtil.hasText(yhzcm)
				&& sp.getBoolean("state", false);
	}

	public boolean isUserExist() {
		String yhzcm = sp.getString("yhzcm", "");
		return StringUtil.hasText(yhzcm);
	}

}

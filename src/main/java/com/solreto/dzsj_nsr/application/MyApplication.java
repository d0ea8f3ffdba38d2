/*
 * Application subclass that holds the signed-in user in memory and mirrors it to the private
 * user_pre preferences file. getLoginUser loads the preferences lazily on first use, setUser
 * writes them and replaces the cached user, and logout clears both. isLogin checks the user id of
 * the loaded user. The class also keeps a list of activities that exit can finish together, and a
 * static guard against clicks less than 500 ms apart.
 */
package com.solreto.dzsj_nsr.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solreto.dzsj_nsr.model.UserData;

import java.util.LinkedList;
import java.util.List;

/**
 * Application类,用户记录用户信息
 * 
 */
public class MyApplication extends Application {
	public UserData user;
	/**
	 * Static, so every caller in the process shares one fast-click guard.
	 */
	private static long lastClickTime;
	private List<Activity> activityList = new LinkedList<Activity>();
	private static MyApplication application;
	private static MyApplication instance;

	/**
	 * Before onCreate runs, instance is null and this constructs a plain MyApplication; once
	 * onCreate has run, it returns the object Android created.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void remove(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * Reads the preferences only when no user is cached, so a null cache (at start, after logout,
	 * or after setUser(null)) causes a reload.
	 */
	public UserData getLoginUser() {
		if (user == null) {
			SharedPreferences sp = getSharedPreferences("user_pre",
					Context.MODE_PRIVATE);
			user = new UserData();
			// yhzcm and yhkl default to an empty string, and the remaining keys default to
			// whatever a new UserData already holds in that field.
			user.yhzcm = sp.getString("yhzcm", "");
			// setUser removes the yhkl key, so after a save this field reloads as empty.
			user.yhkl = sp.getString("yhkl", "");
			user.yhxl = sp.getString("yhxl", user.yhxl);
			user.cztype = sp.getString("cztype", user.cztype);
			user.zjzlDm = sp.getString("zjzlDm", user.zjzlDm);
			user.zgswjDm = sp.getString("zgswjDm", user.zgswjDm);
			user.ssglyDm = sp.getString("ssglyDm", user.ssglyDm);
			user.nsrsbh = sp.getString("nsrsbh", user.nsrsbh);
			user.sfmyn = sp.getString("sfmyn", user.sfmyn);
			user.xm = sp.getString("xm", user.xm);
			user.zyDm = sp.getString("zyDm", user.zyDm);
			user.dwlsgxDm = sp.getString("dwlsgxDm", user.dwlsgxDm);
			user.jdxzDm = sp.getString("jdxzDm", user.jdxzDm);
			user.djxh = sp.getString("djxh", user.djxh);
			user.zgswgyDm = sp.getString("zgswgyDm", user.zgswgyDm);
			user.zrrbz = sp.getString("zrrbz", user.zrrbz);
			user.hyDm = sp.getString("hyDm", user.hyDm);
			user.jzdz = sp.getString("jzdz", user.jzdz);
			user.nsrmc = sp.getString("nsrmc", user.nsrmc);
			user.sfyzs = sp.getString("sfyzs", user.sfyzs);
			user.hjdz = sp.getString("hjdz", user.hjdz);
			user.swdjlxDm = sp.getString("swdjlxDm", user.swdjlxDm);
			user.djzclxDm = sp.getString("djzclxDm", user.djzclxDm);
			user.zgswskfjDm = sp.getString("zgswskfjDm", user.zgswskfjDm);
			user.lxdh = sp.getString("lxdh", user.lxdh);
			user.zgswksDm = sp.getString("zgswksDm", user.zgswksDm);
			user.zjhm = sp.getString("zjhm", user.zjhm);
			user.zgswjgDm = sp.getString("zgswjgDm", user.zgswjgDm);
			user.txdz1 = sp.getString("txdz1", user.txdz1);
			user.nrsndwsqk = sp.getString("nrsndwsqk", user.nrsndwsqk);
			user.yhid = sp.getString("yhid", user.yhid);

		}
		return user;

	}

	public void setUser(UserData user) {
		// A null user writes nothing but still clears the cache below, so the next getLoginUser
		// reloads from the stored preferences.
		if (user != null) {
			SharedPreferences sp = getSharedPreferences("user_pre",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("yhzcm", user.yhzcm);// 用户资源码
			editor.remove("yhkl");// 密码不存本地
			editor.putString("yhxl", user.yhxl);// 用户序列号
			editor.putString("cztype", user.cztype);// 操作权限

			editor.putString("zjzlDm", user.zjzlDm);// 证件种类代码

			editor.putString("zgswjDm", user.zgswjDm);// 主管税务局代码
			editor.putString("ssglyDm", user.ssglyDm);
			editor.putString("nsrsbh", user.nsrsbh); // 纳税人识别号
			editor.putString("sfmyn", user.sfmyn); // 是否免验标志
			editor.putString("xm", user.xm);// 姓名
			editor.putString("zyDm", user.zyDm);// 增值税职业代码
			editor.putString("dwlsgxDm", user.dwlsgxDm); // 隶属关系代码
			editor.putString("jdxzDm", user.jdxzDm); // 经济性质代码

			editor.putString("djxh", user.djxh); // 登记序号

			editor.putString("zgswgyDm", user.zgswgyDm);
			editor.putString("zrrbz", user.zrrbz);
			editor.putString("hyDm", user.hyDm); // 行业代码

			editor.putString("jzdz", user.jzdz);// 法人(单位负责人)居住地址

			editor.putString("nsrmc", user.nsrmc);
			editor.putString("sfyzs", user.sfyzs);
			editor.putString("hjdz", user.hjdz);
			editor.putString("swdjlxDm", user.swdjlxDm);
			editor.putString("djzclxDm", user.djzclxDm);
			editor.putString("zgswskfjDm", user.zgswskfjDm);
			editor.putString("lxdh", user.lxdh);
			editor.putString("zgswksDm", user.zgswksDm);
			editor.putString("zjhm", user.zjhm);
			editor.putString("zgswjgDm", user.zgswjgDm);
			editor.putString("txdz1", user.txdz1);
			editor.putString("nrsndwsqk", user.nrsndwsqk);
			editor.putString("yhid", user.yhid); // 用户id
			// commit writes synchronously, so the values are stored by the time setUser returns.
			editor.commit();
		}

		this.user = user;

	}

	// 注销
	public void logout() {
		SharedPreferences sp = getSharedPreferences("user_pre",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Removes every key in user_pre, and nulling the cache makes the next getLoginUser rebuild
		// the user from defaults.
		editor.clear();
		editor.commit();
		user = null;
	}

	// 是否登录
	public boolean isLogin() {
		// Login is judged only by a non-empty yhid, and the check may trigger the lazy preference
		// load.
		return !TextUtils.isEmpty(getLoginUser().yhid);
	}

	// 拦截双击监听
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Example: a click at 1000 ms records 1000. A click at 1300 gives a gap of 300, returns
		// true and records nothing. A click at 1600 gives a gap of 600, returns false and records
		// 1600. A zero or negative gap counts as a new click.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public void exit() {
		// Finishes every activity registered through addActivity; each entry stays in the list
		// until remove is called for it.
		for (Activity ac : activityList) {
			ac.finish();
		}
	}

}

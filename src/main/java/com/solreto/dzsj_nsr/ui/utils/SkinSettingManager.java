package com.solreto.dzsj_nsr.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.solreto.dzsj_nsr.android.R;

/**
 * 换肤: 当前皮肤序号存于 skinSetting 的 skin_type
 */
public class SkinSettingManager {
	private final static String SKIN_PREF = "skinSetting";
	private final static String SKIN_TYPE = "skin_type";
	private final int[] skinResources = { R.drawable.bg, R.drawable.bg_skin };
	private final Activity mActivity;
	private final SharedPreferences skinSettingPreference;

	public SkinSettingManager(Activity activity) {
		mActivity = activity;
		skinSettingPreference = activity.getSharedPreferences(SKIN_PREF, Context.MODE_PRIVATE);
	}

	private int getSkinType() {
		int type = skinSettingPreference.getInt(SKIN_TYPE, 0);
		return type < skinResources.length ? type : 0;
	}

	/** 当前皮肤的背景图 */
	public int getCurrentSkinRes() {
		return skinResources[getSkinType()];
	}

	/** 切换到下一个皮肤 */
	public void toggleSkins() {
		int type = (getSkinType() + 1) % skinResources.length;
		skinSettingPreference.edit().putInt(SKIN_TYPE, type).commit();
		initSkins();
	}

	/** 按当前皮肤设置窗口背景 */
	public void initSkins() {
		mActivity.getWindow().setBackgroundDrawableResource(getCurrentSkinRes());
	}
}

package com.solreto.dzsj_nsr.utils;

import android.content.Context;

/**
 * 本地存储: 与新版本的 SharedUtils 共用 user_pre
 */
public class SharedUtils extends com.solreto.dzsj_nsr.android.utils.SharedUtils {

	public SharedUtils(Context context) {
		super(context);
	}

	public String readString(String key) {
		return getValue(key);
	}

	public void writeString(String key, String value) {
		put(key, value);
	}
}

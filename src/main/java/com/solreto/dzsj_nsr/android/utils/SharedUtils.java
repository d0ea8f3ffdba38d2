package com.solreto.dzsj_nsr.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.model.UserData;

/**
 * 本地存储：与 MyApplication 的登录信息共用同一个 user_pre 文件
 */
public class SharedUtils {

    private final SharedPreferences preferences;

    public SharedUtils(Context context) {
        // This is the same file MyApplication uses, so put or remove with its keys changes login
        // data.
        preferences = context.getSharedPreferences("user_pre", Context.MODE_PRIVATE);
    }

    public final void put(String key, String value) {
        // commit() writes synchronously on the calling thread. Its success result is dropped.
        preferences.edit().putString(key, value).commit();
    }

    public final void putValue(String key, String value) {
        put(key, value);
    }

    public final String getValue(String key) {
        // Returns null when the key is missing. get and getString return the same value.
        return preferences.getString(key, null);
    }

    public final String get(String key) {
        return getValue(key);
    }

    public final String getString(String key) {
        return getValue(key);
    }

    public final void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    /**
     * Login state comes from MyApplication, not from these preferences.
     */
    public final boolean isLoggedIn() {
        return MyApplication.getInstance().isLoggedIn();
    }

    public final UserData getUserData() {
        return MyApplication.getInstance().getUserData();
    }

    public final void clearLoginInfo() {
        MyApplication.getInstance().clearUserData();
    }
}

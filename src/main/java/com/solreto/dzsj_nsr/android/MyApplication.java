/*
 * Serves as the app-wide Application object. onCreate publishes the instance through a static
 * field, starts the map SDK, and builds the location service, the shared-preference helper and the
 * image loader; other code reads these from the public fields. The logged-in user lives in one
 * cached UserData field backed by the private "user_pre" preference file. saveUserData writes both
 * the file and the cache, getUserData lazily rebuilds the cache from the file, and clearUserData
 * wipes both. isLoggedIn derives login state from yhid, and isFastClick is a static debounce
 * shared by all callers.
 */
package com.solreto.dzsj_nsr.android;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solreto.dzsj_nsr.android.model.UserData;
import com.solreto.dzsj_nsr.android.utils.LocationService;
import com.solreto.dzsj_nsr.android.utils.SharedUtils;

public class MyApplication extends com.solreto.dzsj_nsr.application.MyApplication {

    /**
     * Time of the last click that isFastClick accepted; it starts at zero, so the first call
     * returns false on any real clock.
     */
    private static long lastClickTime;

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    public static MyApplication instance;
    public  UserData userData;

    public LocationService locationService;
    public SharedUtils sharedUtils;
    /**
     * A call within 500 ms of the last accepted click returns true and does not move
     * lastClickTime. Rapid taps are therefore rejected until 500 ms have passed since the last
     * accepted one. Example: calls at 1000, 1300 and 1600 ms return false, true, false, and only
     * 1000 and 1600 are recorded. A zero or negative gap, as after a clock change, counts as a new
     * click.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeDiff = time - lastClickTime;
        if (0 < timeDiff && timeDiff < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public ImageLoader imageLoader;
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Persists every UserData field except yhkl to "user_pre", then caches the object. A null
     * argument skips the write but still empties the cache, so the next getUserData reloads the
     * previously saved values from the file.
     */
    public final void saveUserData(UserData userData) {
        if (userData != null) {
            SharedPreferences preferences = getSharedPreferences("user_pre", MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("yhzcm", userData.yhzcm);
            // Drops any stored yhkl instead of writing it. A reload from the file therefore yields
            // an empty yhkl, while the cached object keeps the value passed in.
            edit.remove("yhkl");
            edit.putString("yhxl", userData.yhxl);
            edit.putString("cztype", userData.cztype);
            edit.putString("zjzlDm", userData.zjzlDm);
            edit.putString("zgswjDm", userData.zgswjDm);
            edit.putString("ssglyDm", userData.ssglyDm);
            edit.putString("nsrsbh", userData.nsrsbh);
            edit.putString("sfmyn", userData.sfmyn);
            edit.putString("xm", userData.xm);
            edit.putString("zyDm", userData.zyDm);
            edit.putString("dwlsgxDm", userData.dwlsgxDm);
            edit.putString("jdxzDm", userData.jdxzDm);
            edit.putString("djxh", userData.djxh);
            edit.putString("zgswgyDm", userData.zgswgyDm);
            edit.putString("zrrbz", userData.zrrbz);
            edit.putString("hyDm", userData.hyDm);
            edit.putString("jzdz", userData.jzdz);
            edit.putString("nsrmc", userData.nsrmc);
            edit.putString("sfyzs", userData.sfyzs);
            edit.putString("hjdz", userData.hjdz);
            edit.putString("swdjlxDm", userData.swdjlxDm);
            edit.putString("djzclxDm", userData.djzclxDm);
            edit.putString("zgswskfjDm", userData.zgswskfjDm);
            edit.putString("lxdh", userData.lxdh);
            edit.putString("zgswksDm", userData.zgswksDm);
            edit.putString("zjhm", userData.zjhm);
            edit.putString("zgswjgDm", userData.zgswjgDm);
            edit.putString("txdz1", userData.txdz1);
            edit.putString("nrsndwsqk", userData.nrsndwsqk);
            edit.putString("yhid", userData.yhid);
            // commit writes synchronously before the cache field is replaced.
            edit.commit();
        }
        this.userData = userData;
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the cached user, or on first use (and after clearUserData or saveUserData(null))
     * builds one from "user_pre". It never returns null; yhzcm and yhkl fall back to empty
     * strings.
     */
    public final UserData getUserData() {
        if (userData == null) {
            SharedPreferences preferences = getSharedPreferences("user_pre", MODE_PRIVATE);
            userData = new UserData();
            userData.yhzcm = preferences.getString("yhzcm", "");
            userData.yhkl = preferences.getString("yhkl", "");
            // From here on each missing key falls back to that field's value in the freshly
            // created UserData.
            userData.yhxl = preferences.getString("yhxl", userData.yhxl);
            userData.cztype = preferences.getString("cztype", userData.cztype);
            userData.zjzlDm = preferences.getString("zjzlDm", userData.zjzlDm);
            userData.zgswjDm = preferences.getString("zgswjDm", userData.zgswjDm);
            userData.ssglyDm = preferences.getString("ssglyDm", userData.ssglyDm);
            userData.nsrsbh = preferences.getString("nsrsbh", userData.nsrsbh);
            userData.sfmyn = preferences.getString("sfmyn", userData.sfmyn);
            userData.xm = preferences.getString("xm", userData.xm);
            userData.zyDm = preferences.getString("zyDm", userData.zyDm);
            userData.dwlsgxDm = preferences.getString("dwlsgxDm", userData.dwlsgxDm);
            userData.jdxzDm = preferences.getString("jdxzDm", userData.jdxzDm);
            userData.djxh = preferences.getString("djxh", userData.djxh);
            userData.zgswgyDm = preferences.getString("zgswgyDm", userData.zgswgyDm);
            userData.zrrbz = preferences.getString("zrrbz", userData.zrrbz);
            userData.hyDm = preferences.getString("hyDm", userData.hyDm);
            userData.jzdz = preferences.getString("jzdz", userData.jzdz);
            userData.nsrmc = preferences.getString("nsrmc", userData.nsrmc);
            userData.sfyzs = preferences.getString("sfyzs", userData.sfyzs);
            userData.hjdz = preferences.getString("hjdz", userData.hjdz);
            userData.swdjlxDm = preferences.getString("swdjlxDm", userData.swdjlxDm);
            userData.djzclxDm = preferences.getString("djzclxDm", userData.djzclxDm);
            userData.zgswskfjDm = preferences.getString("zgswskfjDm", userData.zgswskfjDm);
            userData.lxdh = preferences.getString("lxdh", userData.lxdh);
            userData.zgswksDm = preferences.getString("zgswksDm", userData.zgswksDm);
            userData.zjhm = preferences.getString("zjhm", userData.zjhm);
            userData.zgswjgDm = preferences.getString("zgswjgDm", userData.zgswjgDm);
            userData.txdz1 = preferences.getString("txdz1", userData.txdz1);
            userData.nrsndwsqk = preferences.getString("nrsndwsqk", userData.nrsndwsqk);
            userData.yhid = preferences.getString("yhid", userData.yhid);
        }
        return userData;
    }

    /**
     * Removes every entry in "user_pre" and drops the cache, so the next getUserData builds a user
     * from an empty file.
     */
    public final void clearUserData() {
        SharedPreferences preferences = getSharedPreferences("user_pre", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
        userData = null;
    }

    /**
     * Logged in means a non-empty yhid; calling this may trigger the lazy load in getUserData.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserData().yhid);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first so code running inside the service constructors below can already reach
        // getInstance.
        instance = this;

        SDKInitializer.initialize(this);
        locationService = new LocationService(instance);
        sharedUtils = new SharedUtils(instance);

        imageLoader = ImageLoader.getInstance();
        // Initializes the ImageLoader singleton once, with a default configuration, before any
        // screen uses it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(instance));

    }


}

package com.solreto.dzsj_nsr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.solreto.dzsj_nsr.android.utils.NaviLauncher;
import com.solreto.dzsj_nsr.model.LocationData;

/**
 * GPS状态、系统定位设置，以及从当前位置导航到税务机关(NaviLauncher)
 */
public class NaviUtils {

	public static boolean isGPSOPen(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static void gotoGpsSystemSetting(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	public static void appNavi(Activity activity, LocationData info, double longitude, double latitude) {
		com.solreto.dzsj_nsr.android.model.LocationData to = new com.solreto.dzsj_nsr.android.model.LocationData();
		to.swjgmc = info.swjgmc;
		to.jgwd = info.jgwd;
		to.jgjd = info.jgjd;
		NaviLauncher.navigate(activity, to, String.valueOf(longitude), String.valueOf(latitude));
	}
}

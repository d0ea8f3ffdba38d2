package com.solreto.dzsj_nsr.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solreto.dzsj_nsr.android.model.LocationData;

/**
 * 调起百度地图导航到税务机关，未安装百度地图时打开网页版
 */
public final class NaviLauncher {

    public static void navigate(Context context, LocationData to, String lng, String lat) {
        // Only lat decides whether an origin is sent. Without it, the query starts at
        // destination=.
        String origin = lat == null ? "" : "origin=latlng:" + lat + "," + lng + "|name:我的位置&";
        // The first value fills the lat slot of latlng:, in the same order as the origin.
        String query = origin + "destination=latlng:" + to.jgwd + "," + to.jgjd + "|name:" + to.swjgmc + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?" + query));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.map.baidu.com/direction?" + query
                    + "&region=重庆&output=html&src=com.solreto.dzsj_nsr"));
        }
        // setFlags replaces all flags. NEW_TASK lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

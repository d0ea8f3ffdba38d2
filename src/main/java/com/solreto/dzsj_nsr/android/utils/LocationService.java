package com.solreto.dzsj_nsr.android.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务，封装百度定位客户端
 */
public class LocationService {
    private final LocationClient client;
    /**
     * Built once on first request and then reused.
     */
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
        // The default option is applied before start(), so the first request already uses it.
        client.setLocOption(getDefaultLocationClientOption());
    }

    public void registerListener(BDLocationListener listener) {
        // Null listeners are ignored here and in unregisterListener.
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            client.setLocOption(option);
        }
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Callers get the same shared object, so changing it changes the default for everyone
        // holding it.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);// 打开gps
            defaultOption.setCoorType("bd09ll"); // 设置坐标类型
            // After start(), a location is requested every 10000 ms (10 s).
            defaultOption.setScanSpan(10000);
            // Results also carry an address, a location description and a POI list.
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
        }
        return defaultOption;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}

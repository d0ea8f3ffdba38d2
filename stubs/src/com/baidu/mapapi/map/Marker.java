// Stand-in for the Baidu map SDK (not the real SDK): a marker on the map; performClick() is a tap on it.
package com.baidu.mapapi.map;

import android.os.Bundle;

public final class Marker {
    private final BaiduMap map;
    final MarkerOptions options;
    private Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    /** Stand-in only: a user's tap on the marker, handed to the map's marker click listener. */
    public boolean performClick() {
        return map.markerClicked(this);
    }
}

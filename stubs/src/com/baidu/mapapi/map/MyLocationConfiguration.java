// Stand-in for the Baidu map SDK (not the real SDK): how my location is drawn (the stand-in draws nothing).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    public final LocationMode locationMode;

    /**
     * Ignores enableDirection and customMarker, which the Baidu SDK uses when drawing the
     * location.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
    }
}

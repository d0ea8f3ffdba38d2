// Stand-in for the Baidu map SDK (not the real SDK): a change of the map status (null parts stay as they are).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final Float overlook;

    MapStatusUpdate(LatLng target, Float zoom, Float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom,
                overlook != null ? overlook : status.overlook);
    }
}

// Stand-in for the Baidu map SDK (not the real SDK): the map's gesture settings (none are set by the app).
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }
}

// Stand-in for the Baidu map SDK (not the real SDK): nothing to initialise, the stand-in map needs no key or engine.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}

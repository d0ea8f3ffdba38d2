package com.solreto.dzsj_nsr.android.utils;

import com.solreto.dzsj_nsr.utils.LogUtils;

/**
 * 日志标签工具，发布版中日志调用为空操作
 */
public final class TagUtils {

    public static String getTag(Class<?> cls) {
        return LogUtils.makeLogTag(cls);
    }

    /**
     * The body is empty, so calls to it have no effect.
     */
    public static void log() {
    }
}

/*
 * Builds log tags prefixed with "nsr_" and declares debug, error and info logging methods that
 * each take a tag, a message and optionally a Throwable.
 */
package com.solreto.dzsj_nsr.utils;

/**
 * Helper class for logging.
 */
public class LogUtils {

    private static final int MAX_LOG_TAG_LENGTH = 30;
    private static final String LOG_PREFIX = "nsr_";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();

    private LogUtils() {
    }

    public static final String makeLogTag(String str) {
        // Tags stay within 30 characters: a name over 26 characters keeps its first 25, giving a
        // 29-character tag, while a 26-character name gives exactly 30.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static final String makeLogTag(Class<?> cls) {
        // The tag follows the class's simple name as it is at runtime.
        return makeLogTag(cls.getSimpleName());
    }

    public static void LOGD(final String tag, String message) {

    }

    public static void LOGD(final String tag, String message, Throwable cause) {

    }

    public static void LOGE(final String tag, String message) {

    }

    public static void LOGE(final String tag, String message, Throwable cause) {

    }

    public static void LOGI(final String tag, String message) {

    }

    public static void LOGI(final String tag, String message, Throwable cause) {

    }

}

package com.solreto.dzsj_nsr.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化、解析和比较，日期串为 yyyy-MM-dd
 */
public final class DateUtils {
    private static final String DAY = "yyyy-MM-dd";

    public static String formatDate(Date date) {
        // A new SimpleDateFormat on each call, because one instance must not be shared across
        // threads.
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    public static String formatDayString(Date date) {
        return formatDate(date);
    }

    public static String formatMinute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // Returns null for text that is not yyyy-MM-dd, so callers must check the result.
            return null;
        }
    }

    /** 当年1月1日 */
    public static Date startOfYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // clear() zeroes the time fields, so the result is local midnight and not the current time
        // of day.
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c.getTime();
    }

    /** 当年12月31日 */
    public static Date endOfYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.clear();
        // This is 00:00 on 31 December, not the end of that day.
        c.set(year, Calendar.DECEMBER, 31);
        return c.getTime();
    }

    /** 两日期相差的天数 */
    public static long daysBetween(Date start, Date end) {
        // Dividing as a double and rounding absorbs 23- or 25-hour days. For example, 90000000 ms
        // is 1.04 days, which rounds to 1.
        return Math.round((end.getTime() - start.getTime()) / 86400000.0);
    }

    /** a 早于 b 返回 -1，相同返回 0，晚于返回 1 */
    public static int compareDateStrings(String a, String b) {
        // Both strings must parse as yyyy-MM-dd.
        return parseDate(a).compareTo(parseDate(b));
    }
}

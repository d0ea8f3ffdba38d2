/*
 * Reads typed values out of a String-to-Object map, treating null, empty and "null" entries as
 * empty or zero.
 */
package com.nornenix.android.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;
import java.util.Map;

public class MapUtil {
	public static BigDecimal formatToBigDecimal(String value) {
		// Non-numeric text still throws NumberFormatException; DECIMAL128 keeps 34 significant
		// digits.
		if (value == null || "".equals(value) || value.equals("null")) {
			value = "0";
		}
		BigDecimal bd = new BigDecimal(value, MathContext.DECIMAL128);
		return bd;
	}

	public static int getInt(Map<String, Object> map, String keyName) {
		BigDecimal bd = formatToBigDecimal(MapUtil.getString(map, keyName));
		// intValue drops the fraction, so "3.9" gives 3.
		return bd.intValue();
	}
	
	public static String getString(Map<String, Object> map, String keyName) {
		Object obj = map.get(keyName);
		String value = "";
		if (obj != null && !obj.equals("null") && !obj.equals("")) {
			value = String.valueOf(obj);
		}
		return value;
	}

	public static boolean getBoolean(Map<String, Object> map, String keyName) {
		// Only "true", in any letter case, gives true; "1" gives false.
		return Boolean.valueOf(MapUtil.getString(map, keyName));
	}

	public static List<Map<String, Object>> getListMap(Map<String, Object> map, String keyName) {
		// Unchecked cast; a stored value of another type throws ClassCastException when used as a
		// list.
		return (List<Map<String, Object>>) map.get(keyName);
	}

	public static double getDouble(Map<String, Object> map, String keyName) {
		BigDecimal bd = formatToBigDecimal(getString(map, keyName));
		return bd.doubleValue();
	}
	
	
	public static float getFloat(Map<String, Object> map, String keyName) {
		BigDecimal bd = formatToBigDecimal(getString(map, keyName));
		return bd.floatValue();
	}
}

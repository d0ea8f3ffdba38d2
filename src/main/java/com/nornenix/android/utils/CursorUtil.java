/*
 * Maps between plain Java objects and database rows by reflection, pairing each declared field of
 * a supported type with a column or ContentValues key of the same name. getContentValues reads
 * fields through public get-prefixed getters. convert and converts build objects through
 * set-prefixed setters and parse every column from its string form with convertType. The basicMap
 * table decides which field types take part in both directions.
 */
package com.nornenix.android.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CursorUtil {

	private static final String TAG = "CursorUtil";

	private static final CursorUtil cursorUtil = new CursorUtil();

	/**
	 * Each supported type maps to itself, so one map serves both as the membership test in
	 * isBasicType and as the setter parameter type in getBasicClass.
	 */
	private static Map<Class, Class> basicMap = new HashMap();
	static {
		basicMap.put(int.class, int.class);
		basicMap.put(long.class, long.class);
		basicMap.put(float.class, float.class);
		basicMap.put(double.class, double.class);
		basicMap.put(boolean.class, boolean.class);
		basicMap.put(byte.class, byte.class);
		basicMap.put(short.class, short.class);

		basicMap.put(Integer.class, Integer.class);
		basicMap.put(Long.class, Long.class);
		basicMap.put(Double.class, Double.class);
		basicMap.put(String.class, String.class);
		basicMap.put(Float.class, Float.class);
		basicMap.put(Boolean.class, Boolean.class);
		basicMap.put(Short.class, Short.class);
		basicMap.put(Byte.class, Byte.class);
	}

	public static CursorUtil getCursorUtil() {
		return cursorUtil;
	}

	private CursorUtil() {
	}

	public ContentValues getContentValues(Object obj) {
		ContentValues values = new ContentValues();
		try {
			if (obj != null) {
				// getDeclaredFields covers only fields declared on the object's own class, not
				// inherited ones. The getter name capitalizes the first letter, so a field
				// userName needs getUserName; a field without such a getter is skipped.
				Field fields[] = obj.getClass().getDeclaredFields();
				for (Field field : fields) {
					if (isBasicType(field.getType())) {
						field.setAccessible(true);
						String fieldName = field.getName();
						StringBuffer getName = new StringBuffer("get").append(
								fieldName.substring(0, 1).toUpperCase())
								.append(fieldName.substring(1));
						Method getMethod;
						try {
							getMethod = obj.getClass().getMethod(
									getName.toString());
						} catch (NoSuchMethodException e) {
							continue;
						}
						if (field.getGenericType().toString()
								.equals("class java.lang.String")) {
							String str = (String) getMethod.invoke(obj);
							// Null and empty strings are left out, so those keys are absent rather
							// than null.
							if (str != null && !str.equals("")) {
								values.put(fieldName, str);
							}
						} else if (field.getGenericType().toString()
								.equals("class java.lang.Integer")) {
							Integer str = (Integer) getMethod.invoke(obj);
							if (str != null) {
								values.put(fieldName, str);
							}
						} else if (field.getGenericType().toString()
								.equals("class java.lang.Double")
								|| field.getGenericType().toString()
										.equals("double")) {
							Double str = (Double) getMethod.invoke(obj);
							if (str != null) {
								values.put(fieldName, str);
							}
						} else if (field.getGenericType().toString()
								.equals("class java.lang.Float")
								|| field.getGenericType().toString()
										.equals("float")) {
							Float str = (Float) getMethod.invoke(obj);
							if (str != null) {
								values.put(fieldName, str);
							}
						}

						else if (field.getGenericType().toString()
								.equals("int")) {
							// Primitive int and long values are put even when zero.
							int str = (Integer) getMethod.invoke(obj);
							values.put(fieldName, str);
						} else if (field.getGenericType().toString()
								.equals("long")) {
							long str = (Long) getMethod.invoke(obj);
							values.put(fieldName, str);
						} else {
							// boolean、short、byte及Boolean、Long、Short、Byte
							Object str = getMethod.invoke(obj);
							// For the remaining types, Boolean values stay Boolean, other numbers
							// such as short, byte or Long are widened to long, and null wrappers
							// are skipped.
							if (str instanceof Boolean) {
								values.put(fieldName, (Boolean) str);
							} else if (str != null) {
								values.put(fieldName, ((Number) str).longValue());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any reflective failure ends the loop; keys put before it are still returned.
			Log.e(TAG, e.getMessage());
		}
		return values;
	}

	/**
	 * Reads from the cursor's current position to the end. An exception here returns null instead
	 * of a partial list, while a row that convert fails on is added as a null element.
	 */
	public <T> List<T> converts(Class<T> t, Cursor cursor) {
		List<T> list = null;
		try {
			list = new ArrayList<T>();
			while (cursor.moveToNext()) {
				list.add(this.convert(t, cursor));
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			list = null;
		}
		return list;
	}

	public <T> T convert(Class<T> t, Cursor cursor) {
		T obj = null;
		try {
			// Requires an accessible no-argument constructor.
			obj = t.newInstance();
			if (obj != null) {
				Field fields[] = obj.getClass().getDeclaredFields();
				for (Field field : fields) {
					if (isBasicType(field.getType())) {
						field.setAccessible(true);
						String fieldName = field.getName();
						int columnIndex = cursor.getColumnIndex(fieldName);

						// A missing column or an SQL NULL leaves the field at its default value.
						if (!(columnIndex == -1)) {
							if (cursor.isNull(columnIndex)) {
								continue;
							}
							StringBuffer setName = new StringBuffer("set")
									.append(fieldName.substring(0, 1)
											.toUpperCase()).append(
											fieldName.substring(1));
							// The setter must take exactly the field's type, e.g. setAge(int) for
							// an int field age; a missing setter throws and makes the whole object
							// null.
							Method setMethod = obj.getClass().getMethod(
									setName.toString(),
									getBasicClass(field.getType()));
							setMethod.invoke(obj, this.convertType(field
									.getType(), cursor.getString(columnIndex)));
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			obj = null;
		}
		return obj;
	}

	private boolean isBasicType(Class typeClass) {
		return basicMap.get(typeClass) != null;
	}

	private <T> Class<T> getBasicClass(Object typeClass) {
		return basicMap.get(typeClass);
	}

	/**
	 * Chooses by the class's toString: an Integer field with column text "42" gives 42. Parse
	 * errors throw NumberFormatException, which convert catches, and an unlisted type yields an
	 * empty string.
	 */
	public Object convertType(Class<?> _class, String _str) {
		Object result = _str;
		String type = _class.toString();
		if (type.equals("class java.lang.String")) {
			result = _str;
		} else if (type.equals("class java.lang.Integer") || type.equals("int")) {
			result = Integer.parseInt(_str);
		} else if (type.equals("class java.lang.Double") || type.equals("double")) {
			result = Double.parseDouble(_str);
		} else if (type.equals("class java.lang.Float") || type.equals("float")) {
			result = Float.parseFloat(_str);
		} else if (type.equals("long") || type.equals("class java.lang.Long")) {
			result = Long.parseLong(_str);
		} else if (type.equals("boolean") || type.equals("class java.lang.Boolean")) {
			// 数据库中布尔值存为1/0
			result = "1".equals(_str) || Boolean.parseBoolean(_str);
		} else if (type.equals("short") || type.equals("class java.lang.Short")) {
			result = Short.parseShort(_str);
		} else if (type.equals("byte") || type.equals("class java.lang.Byte")) {
			result = Byte.parseByte(_str);
		} else {
			result = "";
		}
		return result;
	}
}

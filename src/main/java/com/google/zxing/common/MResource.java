/*
 * Resolves resource ids at run time from a type name and an entry name in the app's own package,
 * through Resources.getIdentifier, which returns 0 when nothing matches. The three short methods
 * fix the type to id, layout or drawable.
 */
package com.google.zxing.common;

import android.content.Context;
import android.content.res.Resources;

public class MResource {
	public static int getByIdName(Context context, String className, String name) {
		Resources resources = context.getResources();
		return resources.getIdentifier(name, className, context.getPackageName());
	}

	public static int getidByIdName(Context context, String name) {
		return getByIdName(context, "id", name);
	}

	public static int getlayoutByIdName(Context context, String name) {
		return getByIdName(context, "layout", name);
	}

	public static int getdrawableByIdName(Context context, String name) {
		return getByIdName(context, "drawable", name);
	}

}

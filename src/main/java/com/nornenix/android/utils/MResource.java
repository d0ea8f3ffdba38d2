/*
 * Looks up resource IDs by name at runtime through Resources.getIdentifier in the app's own
 * package; the three helpers fix the type to id, layout or drawable.
 */
package com.nornenix.android.utils;

import android.content.Context;
import android.content.res.Resources;

public class MResource {

	public static int getByIdName(Context context, String class_name, String id_name)
	{
		Resources resources = context.getResources();
		// Arguments go in the order name, type, package; 0 is returned when nothing matches.
		return resources.getIdentifier(id_name, class_name, context.getPackageName());
	}
	
	public static int getidByIdName(Context context, String real_id_name)
	{
		return getByIdName(context, "id", real_id_name);
	}
	
	public static int getlayoutByIdName(Context context, String real_id_name)
	{
		return getByIdName(context, "layout", real_id_name);
	}
	
	public static int getdrawableByIdName(Context context, String real_id_name)
	{
		return getByIdName(context, "drawable", real_id_name);
	}
}

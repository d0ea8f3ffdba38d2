package com.solreto.dzsj_nsr.view.pulltorefreshlist;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新时间
 */
public class RefreshTime {

	/** 本次刷新的时间 */
	public static String getRefreshTime(Context context) {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
}

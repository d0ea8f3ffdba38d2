package com.solreto.dzsj_nsr.ui.utils;

import com.solreto.dzsj_nsr.utils.LogUtils;

public class HelperTools {

	/** 调试日志 */
	public static void MyLog(String msg) {
		LogUtils.LOGD("HelperTools", msg);
	}
}

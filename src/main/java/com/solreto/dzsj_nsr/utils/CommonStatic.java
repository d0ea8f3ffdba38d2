/*
 * Holds app-wide constants: user role codes, user-facing error messages, server base addresses,
 * request codes for screens, the page size, and one static list of bitmaps that any screen can set
 * and read.
 */
package com.solreto.dzsj_nsr.utils;

import android.graphics.Bitmap;

import java.util.List;

public class CommonStatic {
	
	/**
	 * The two role codes are 0x1001 and 0x1002.
	 */
	public static final int STATE_TAXPAYER = 4097;/**纳税人*/
	public static final int STATE_TAX_CREW = 4098;/**税务人员*/
	
	public static final String TAX_CHOOSE="-taxChoose";
	
	/**超时提示*/
	public static final String CONNECTTIMEOUT="数据传输超时，请稍后再试！";
	
	/**数据传输异常提示*/
	public static final String HANDLERESP_MSG="数据传输异常，请稍后再试！";
	
	/**解析异常提示*/
	public static final String JSON_EXCEPTION="数据解析异常，请稍后再试！";
	
	/**数据异常提示*/
	public static final String EXCEPTION="数据异常，请稍后再试！";
	/**网络请求失败提示*/
	public static final String isnetwork="网络请求失败，请检查您的网络设置.";
	
	/**URL地址*/
	public static String urlVsersion="http://203.0.113.10:8080/dzswjApp/interface/version";
	public static String urlTest="http://203.0.113.10:8080/dzswjApp/";
	public static String urlYD="http://203.0.113.20:12309/dzswjApp2.0/";
	public static String urlDX="http://203.0.113.30:12309/dzswjApp2.0/";
	public static String url=com.solreto.dzsj_nsr.utils.http.HttpUrls.server("http://www.service.example/");

	/**接口地址,*/
	public static final String VERSIONIP = new StringBuffer(CommonStatic.urlYD).append("res/apk/version.xml").toString();
	public static final String IP = new StringBuffer(CommonStatic.url).append("interface/index").toString();
	
	public final static String INTENT="intent";
	public final static String BUNDLE="bundle";
	
	/***页面大小 */
	public final static int pageSize = 20;
	
	/**
	 * The nine screen codes are distinct multiples of 16, from 256 to 384.
	 */
	public static final int DECLARE_TAX_INTENT = 288;// 申报纳税
	public static final int NOTICE_INTENT = 256; // 说明公告
	public static final int TAX_INFO_INTENT = 304; // 涉税信息
	public static final int POLICY_INTENT = 368; // 税收政策
	public static final int MESSAGE_INTENT = 320;// 消息中心
	public static final int DETAILS_MESSAGE_INTENT = 384;// 消息中心详情
	public static final int MEETING_INTENT=272; //会议
	public static final int DETAILS_MEETING_INTENT = 336;// 会议详情
	public static final int ANNOUNCEMENT_INTENT=352;
	/**
	 * Shared by the whole process; null until setBitMap is called, and the list is kept as passed,
	 * not copied.
	 */
	private static List<Bitmap> bitMap = null;
	
	public static List<Bitmap> getBitMap() {
		return bitMap;
	}

	public static void setBitMap(List<Bitmap> bitMap) {
		CommonStatic.bitMap = bitMap;
	}
	
}

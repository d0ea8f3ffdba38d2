/*
 * Builds name/value pairs for requests: a "handle" pair carrying a handle's ecode, a two-pair set
 * adding a "param" payload, or any single pair by name.
 */
package com.solreto.dzsj_nsr.utils;

import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamsUtils {
	/**密钥*/
	public static final String KEY = "KEY_PLACEHOLDER";
    /**
     * enCode and deCode return their argument as given, so the pairs hold the plain text.
     */
    public static String enCode(String text){
    	return text;
    }
    public static String deCode(String text){
    	return text;
    }
    
    public static NameValuePair handleParam(InterFace.Handle handle) {
		 NameValuePair par = new BasicNameValuePair("handle",enCode(String.valueOf(handle.ecode)));
		 HelperTools.MyLog("handle-------"+handle.ecode);
		return par;
	}
	
	/**
	 * Always exactly two pairs, "handle" first and "param" second, each value passed through
	 * enCode.
	 */
	public static NameValuePair[] Params(InterFace.Handle handle, String obj) {
		NameValuePair[] pa = new NameValuePair[2];
		pa[0] = new BasicNameValuePair("handle",enCode(String.valueOf(handle.ecode)));
		pa[1] = new BasicNameValuePair("param", enCode(obj));
		return pa;
	}
	
	public static NameValuePair NameValue(String name,String value){
		NameValuePair par = new BasicNameValuePair(name,value);
		return par;
	}
}

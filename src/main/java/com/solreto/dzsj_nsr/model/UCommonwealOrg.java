package com.solreto.dzsj_nsr.model;

/**
 * 公益组织
 */
public class UCommonwealOrg {
	private String c_code;
	private String c_logo;// 图标地址
	private String c_name;

	public String getC_code() {
		return c_code;
	}

	public void setC_code(String c_code) {
		this.c_code = c_code;
	}

	public String getC_logo() {
		return c_logo;
	}

	public void setC_logo(String c_logo) {
		this.c_logo = c_logo;
	}

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
}

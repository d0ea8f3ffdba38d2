package com.solreto.dzsj_nsr.model;

/**
 * 密保问题
 */
public class USecQuestion extends Result {
	private String s_code;
	private String s_content;
	private String s_status;

	public void setS_code(String s_code) {
		this.s_code = s_code;
	}

	public void setS_content(String s_content) {
		this.s_content = s_content;
	}

	public void setS_status(String s_status) {
		this.s_status = s_status;
	}
}

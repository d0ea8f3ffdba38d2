/*
 * Records one score-history entry on a Result, joining score fields with the invoice they concern.
 * getString turns the invoice status i_fpzt into an HTML font-tagged label for display.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

/**
 * 积分历史
 */
public class UScoreHis  extends Result implements Serializable {
	/**
	 * Kept fixed for serialization compatibility.
	 */
	private static final long serialVersionUID = 83595648622447133L;
	private String s_id;//积分记录ID
	private String u_id;//用户id
	private String s_type;//积分记录类型
	private  long s_score;//积分
	private  String s_create_time;
	private String s_source;//积分来源说明
	/**
	 * Defaults to 0, which getString renders as the grey void label.
	 */
	private int i_fpzt; //发票状态
	private String i_fphm;//发票号码
	private String i_fpdm;//发票代码
	private String i_cyrq;

	public int getI_fpzt() {
		return i_fpzt;
	}

	public void setI_fpzt(int i_fpzt) {
		this.i_fpzt = i_fpzt;
	}

	public String getI_fphm() {
		return i_fphm;
	}

	public String getI_fpdm() {
		return i_fpdm;
	}

	public void setI_fphm(String i_fphm) {
		this.i_fphm = i_fphm;
	}

	public String getI_cyrq() {
		return i_cyrq;
	}

	public void setI_cyrq(String i_cyrq) {
		this.i_cyrq = i_cyrq;
	}

	public String getS_id() {
		return s_id;
	}
	
	public void setS_id(String s_id) {
		this.s_id = s_id;
	}
	
	public String getU_id() {
		return u_id;
	}
	
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	
	public String getS_type() {
		return s_type;
	}
	
	public void setS_type(String s_type) {
		this.s_type = s_type;
	}
	
	public long getS_score() {
		return s_score;
	}
	
	public void setS_score(long s_score) {
		this.s_score = s_score;
	}
	
	public String getS_create_time() {
		return s_create_time;
	}
	
	public void setS_create_time(String s_create_time) {
		this.s_create_time = s_create_time;
	}
	
	public String getS_source() {
		return s_source;
	}
	
	public void setS_source(String s_source) {
		this.s_source = s_source;
	}

	/**
	 * Maps 4 to a red reversal label and 1 to a green normal label. Every other value, including 0
	 * and negatives, falls through to the grey void label. The result is HTML font markup, so it
	 * needs an HTML-aware renderer to show the colours.
	 */
	public String getString() {
		String res="";
		if (i_fpzt == 4) {
			res = "<font color=\"#FF0000\">冲红</font>";
		}else if(i_fpzt == 1){
			res = "<font color=\"#007500\">正常</font>";
		} else {
			res = "<font color=\"#9D9D9D\">作废</font>";
		}

		return res;
	}
}

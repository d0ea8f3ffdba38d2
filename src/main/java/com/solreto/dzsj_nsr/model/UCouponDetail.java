/*
 * Coupon detail reply: extends Result with coupon strings and an integer score, and declares
 * Serializable. Result itself does not implement Serializable, so Java serialization writes only
 * the fields declared here. On reading back, Result's no-argument constructor runs again, and
 * code, state, msg and the other inherited fields return to their failed defaults.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class UCouponDetail extends Result implements Serializable{

	private static final long serialVersionUID = 3330727375540226760L;
	private String rur_id;
	private String ct_name;
	private String c_name;
	private String c_degree;
	/**
	 * The times are stored as plain strings; nothing here parses or checks their format.
	 */
	private String c_begin_time;
	private String c_end_time;
	private String c_detail;
	private String s_name;
	private int c_score;
	public String getS_name() {
		return s_name;
	}
	public void setS_name(String s_name) {
		this.s_name = s_name;
	}
	public String getRur_id() {
		return rur_id;
	}
	public void setRur_id(String rur_id) {
		this.rur_id = rur_id;
	}
	public String getCt_name() {
		return ct_name;
	}
	public void setCt_name(String ct_name) {
		this.ct_name = ct_name;
	}
	public String getC_name() {
		return c_name;
	}
	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
	public String getC_degree() {
		return c_degree;
	}
	public void setC_degree(String c_degree) {
		this.c_degree = c_degree;
	}
	public String getC_begin_time() {
		return c_begin_time;
	}
	public void setC_begin_time(String c_begin_time) {
		this.c_begin_time = c_begin_time;
	}
	public String getC_end_time() {
		return c_end_time;
	}
	public void setC_end_time(String c_end_time) {
		this.c_end_time = c_end_time;
	}
	public String getC_detail() {
		return c_detail;
	}
	public void setC_detail(String c_detail) {
		this.c_detail = c_detail;
	}
	/**
	 * Static accessor for this class's serialVersionUID. Changing that constant makes earlier
	 * serialized forms unreadable.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public int getC_score() {
		return c_score;
	}
	public void setC_score(int c_score) {
		this.c_score = c_score;
	}
	
}

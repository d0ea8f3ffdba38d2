/*
 * Describes one coupon held by the user, on a Result: ids, type and source names, coupon name,
 * amount and validity window, all as plain strings.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class UMyCoupons extends Result implements Serializable {
	private static final long serialVersionUID = 2558639025970368256L;
	private String c_id;
	private String ct_name;
	private String s_name;
	private String rur_id;
	private String c_name; //优惠卷名称
	/**
	 * The amount is text, so the caller must parse it before doing arithmetic.
	 */
	private String c_degree; //优惠卷金额
	/**
	 * The start and end times are unparsed strings, and the class does not check that the start
	 * comes before the end.
	 */
	private String c_begin_time; //有效起始时间
	private String c_end_time; //有效结束时间
	
	public String getC_id() {
		return c_id;
	}
	public void setC_id(String c_id) {
		this.c_id = c_id;
	}
	public String getCt_name() {
		return ct_name;
	}
	public void setCt_name(String ct_name) {
		this.ct_name = ct_name;
	}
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
	
	/**
	 * Static accessor for the serialization constant, so it returns the same value for every
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}

package com.solreto.dzsj_nsr.model;

/**
 * 优惠券分类
 */
public class UCouponsType {
	private String ct_id;
	private String ct_name;

	public String getCt_id() {
		return ct_id;
	}

	public String getCt_name() {
		return ct_name;
	}
}

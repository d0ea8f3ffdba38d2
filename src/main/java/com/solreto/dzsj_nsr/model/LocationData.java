/*
 * Serializable holder of five strings and three doubles, filled by one of three constructors.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class LocationData implements Serializable {

	private static final long serialVersionUID = -4152727487105069451L;
	// 税务机关代码
	public double swjgDm;
	// 纳税人名称
	public String nsrmc;
	// 税务机关名称
	public String swjgmc;
	// USER_JGWD 机构纬度
	public double jgwd;
	// USER_JGJD 机构经度
	public double jgjd;
	// USER_SWJGJC 税务机关简称
	public String swjgjc;
	// USER_SWJGDZ 税务机关地址
	public String swjgdz;
	// USER_SWJGLXDH 税务机关联系电话
	public String swjglxdh;
	/**
	 * Only this form sets swjgDm, kept as a double. jgwd comes before jgjd, and because both are
	 * doubles a swapped call still compiles. No constructor sets nsrmc or swjgmc, so they stay
	 * null.
	 */
	public LocationData(double swjgDm, double jgwd, double jgjd,
			String swjgjc, String swjgdz, String swjglxdh) {
		super();
		this.swjgDm = swjgDm;
		this.jgwd = jgwd;
		this.jgjd = jgjd;
		this.swjgjc = swjgjc;
		this.swjgdz = swjgdz;
		this.swjglxdh = swjglxdh;
	}
	/**
	 * Leaves swjgDm at 0.0.
	 */
	public LocationData(double jgwd, double jgjd,
			String swjgjc, String swjgdz, String swjglxdh) {
		super();
		this.jgwd = jgwd;
		this.jgjd = jgjd;
		this.swjgjc = swjgjc;
		this.swjgdz = swjgdz;
		this.swjglxdh = swjglxdh;
	}
	public LocationData() {
		super();
	}
	
}

/*
 * Serializable pair of swjgDm and swjgjc strings. Both default to empty, so the no-argument
 * constructor gives "" rather than null.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

/**
 * 
 *在线咨询-选择税务机关右边数据
 *
 */
public class SeekTaxRightData implements Serializable{
	private static final long serialVersionUID = -61888192239418488L;
	
	public String swjgDm = "";
	public String swjgjc = "";
	public SeekTaxRightData() {
		super();
	}
	/**
	 * Stores the arguments as given, so null replaces the empty default.
	 */
	public SeekTaxRightData(String swjgDm, String swjgjc) {
		super();
		this.swjgDm = swjgDm;
		this.swjgjc = swjgjc;
	}

	
	
}

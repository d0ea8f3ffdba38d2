/*
 * Serializable pair of swjgDm and swjgjc strings. Both default to empty, so the no-argument
 * constructor gives "" rather than null.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

/**
 * 
 * 在线咨询-选择税务机关左边数据
 * 
 */
public class SeekTaxLeftData implements Serializable{
	private static final long serialVersionUID = 8229159244971686235L;
	
	public String swjgDm = "";
	public String swjgjc = "";
	public SeekTaxLeftData() {
		super();
		
	}
	/**
	 * Stores the arguments as given, so null replaces the empty default.
	 */
	public SeekTaxLeftData(String swjgDm, String swjgjc) {
		super();
		this.swjgDm = swjgDm;
		this.swjgjc = swjgjc;
	}
	
	

}

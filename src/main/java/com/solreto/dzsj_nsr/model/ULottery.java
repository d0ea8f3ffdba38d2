/*
 * Holds one draw-result row on a Result: check time, invoice code and number, prize text,
 * prize-level name and an id. All are stored and returned as plain strings with no parsing.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class ULottery extends Result implements Serializable {
	
	/**
	 * Kept fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -7657048485118297217L;
	
	private String checkTime;
	private String i_fpdm;//发票代码
	private String i_fphm;
	/**
	 * Kept as text, so any numeric prize value must be parsed by the caller.
	 */
	private String prize;
	private String c_name;//中奖等级
	private String i_id;

	
	public String getCheckTime() {
		return checkTime;
	}
	
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	
	public String getI_fpdm() {
		return i_fpdm;
	}
	
	public void setI_fpdm(String i_fpdm) {
		this.i_fpdm = i_fpdm;
	}
	
	public String getI_fphm() {
		return i_fphm;
	}
	
	public void setI_fphm(String i_fphm) {
		this.i_fphm = i_fphm;
	}
	
	public String getPrize() {
		return prize;
	}
	
	public void setPrize(String prize) {
		this.prize = prize;
	}
	
	public String getI_id() {
		return i_id;
	}
	
	public void setI_id(String i_id) {
		this.i_id = i_id;
	}
	
	public String getC_name() {
		return c_name;
	}
	
	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
}

/*
 * Carries one user's summary counters on a Result: int tallies, a nickname, coupon receipt counts,
 * invoice pool and donation counts for the draw, and experience, query and love totals. Each field
 * is a plain getter and setter pair with no validation, so the class enforces no relation between
 * paired counts.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class ULemiInfo extends Result implements Serializable {

	/**
	 * Kept fixed for Java serialization, because altering it stops older serialized copies from
	 * deserializing.
	 */
	private static final long serialVersionUID = -7657048482118297217L;
	/**
	 * These int fields accept any value, including negatives, and are stored and returned
	 * unchanged.
	 */
	private int bolt;
	private int medal;
	private int cup;
	private int title;
	private int currentGrade;
	private String u_name;//昵称
	/**
	 * Paired with receiveUsedRecordCount below, one for credited and one for not yet credited.
	 * Nothing here keeps the two consistent.
	 */
	private long receiveUsedRecordAllCount;//实惠及时享到账
	private long receiveUsedRecordCount;//实惠及时享未到账
	/**
	 * Stored as a raw string, so parsing or formatting the draw date is left to the caller.
	 */
	private String lotteryDates;//开奖日期
	/**
	 * The unopened count and the total are set independently. The class never checks that the
	 * unopened figure stays at or below the total, and the same holds for the donation pair below.
	 */
	private long witeInvocePoolCount;//票池未开奖张数
	private long allInvocePoolCount;//票池总张数
	private long witeDonateCount;//捐赠未开奖积分数量
	private long allDonateCount;//捐赠总积分数量
	private long g_exp;//经验次数
	private long g_query_count;
	private long g_love;//爱心总数

	/**
	 * A long, so large totals do not overflow an int. It is 0 until set.
	 */
	private long userTotalScore;//用户总积分
	
	
	public int getBolt() {
		return bolt;
	}
	
	public void setBolt(int bolt) {
		this.bolt = bolt;
	}
	
	public int getMedal() {
		return medal;
	}
	
	public void setMedal(int medal) {
		this.medal = medal;
	}
	
	public int getCup() {
		return cup;
	}
	
	public void setCup(int cup) {
		this.cup = cup;
	}
	
	public int getTitle() {
		return title;
	}
	
	public void setTitle(int title) {
		this.title = title;
	}
	
	public int getCurrentGrade() {
		return currentGrade;
	}
	
	public void setCurrentGrade(int currentGrade) {
		this.currentGrade = currentGrade;
	}
	
	public String getU_name() {
		return u_name;
	}
	
	public void setU_name(String u_name) {
		this.u_name = u_name;
	}
	public long getReceiveUsedRecordAllCount() {
		return receiveUsedRecordAllCount;
	}
	
	public void setReceiveUsedRecordAllCount(long receiveUsedRecordAllCount) {
		this.receiveUsedRecordAllCount = receiveUsedRecordAllCount;
	}
	
	public long getReceiveUsedRecordCount() {
		return receiveUsedRecordCount;
	}
	
	public void setReceiveUsedRecordCount(long receiveUsedRecordCount) {
		this.receiveUsedRecordCount = receiveUsedRecordCount;
	}
	
	public long getUserTotalScore() {
		return userTotalScore;
	}
	
	public void setUserTotalScore(long userTotalScore) {
		this.userTotalScore = userTotalScore;
	}
	
	public String getLotteryDates() {
		return lotteryDates;
	}
	
	public void setLotteryDates(String lotteryDates) {
		this.lotteryDates = lotteryDates;
	}
	
	public long getWiteInvocePoolCount() {
		return witeInvocePoolCount;
	}
	
	public void setWiteInvocePoolCount(long witeInvocePoolCount) {
		this.witeInvocePoolCount = witeInvocePoolCount;
	}
	
	public long getAllInvocePoolCount() {
		return allInvocePoolCount;
	}
	
	public void setAllInvocePoolCount(long allInvocePoolCount) {
		this.allInvocePoolCount = allInvocePoolCount;
	}
	
	public long getWiteDonateCount() {
		return witeDonateCount;
	}
	
	public void setWiteDonateCount(long witeDonateCount) {
		this.witeDonateCount = witeDonateCount;
	}
	
	public long getAllDonateCount() {
		return allDonateCount;
	}
	
	public void setAllDonateCount(long allDonateCount) {
		this.allDonateCount = allDonateCount;
	}
	
	public long getG_exp() {
		return g_exp;
	}
	
	public void setG_exp(long g_exp) {
		this.g_exp = g_exp;
	}
	
	public long getG_query_count() {
		return g_query_count;
	}
	
	public void setG_query_count(long g_query_count) {
		this.g_query_count = g_query_count;
	}
	
	public long getG_love() {
		return g_love;
	}
	
	public void setG_love(long g_love) {
		this.g_love = g_love;
	}
	
	
}

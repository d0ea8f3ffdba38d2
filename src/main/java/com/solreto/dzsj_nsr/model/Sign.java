/*
 * Sign-in reply that adds a user name, a count and several scores to Result's fields, and inherits
 * its failed-by-default code and state. The count is held as a String, while the scores are ints
 * that read 0 until set.
 */
package com.solreto.dzsj_nsr.model;

/**
 * 
 *签到 BO
 *
 */
public class Sign extends Result{
	/**是否已经签到*/
	private boolean isSignin;
	/**用户名*/
	private String u_name;
	/**总积分*/
	private int u_total_score;
	/**明日积分*/
	private int signin_tomorrow_score;
	/**连续签到次数*/
	private String signin_count;
	/**当天积分*/
	private int signin_score;
	/**当天参与积分*/
	private int partake_score;
	/**
	 * Returned as text, so callers must parse it to do arithmetic; it is null until set.
	 */
	public String getSignin_count() {
		return signin_count;
	}
	public void setSignin_count(String signin_count) {
		this.signin_count = signin_count;
	}
	public int getSignin_score() {
		return signin_score;
	}
	public void setSignin_score(int signin_score) {
		this.signin_score = signin_score;
	}
	public int getPartake_score() {
		return partake_score;
	}
	public void setPartake_score(int partake_score) {
		this.partake_score = partake_score;
	}
	/**
	 * Reads false until setIsSignin is called.
	 */
	public boolean getIsSignin() {
		return isSignin;
	}
	public void setIsSignin(boolean isSignin) {
		this.isSignin = isSignin;
	}
	public String getU_name() {
		return u_name;
	}
	public void setU_name(String u_name) {
		this.u_name = u_name;
	}
	/**
	 * Reads 0 until set, so an unset total cannot be told apart from a real zero.
	 */
	public int getU_total_score() {
		return u_total_score;
	}
	public void setU_total_score(int u_total_score) {
		this.u_total_score = u_total_score;
	}
	public int getSignin_tomorrow_score() {
		return signin_tomorrow_score;
	}
	public void setSignin_tomorrow_score(int signin_tomorrow_score) {
		this.signin_tomorrow_score = signin_tomorrow_score;
	}

	
}

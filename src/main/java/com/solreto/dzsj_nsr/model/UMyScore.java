package com.solreto.dzsj_nsr.model;

/**
 * 我的积分记录
 */
public class UMyScore {
	private int score;
	private String s_type;// 积分类型(ScoreType)
	private String date;

	public int getScore() {
		return score;
	}

	public String getS_type() {
		return s_type;
	}

	public String getDate() {
		return date;
	}
}

package com.solreto.dzsj_nsr.model;

import java.util.List;

/**
 * 分页结果
 */
public class Page<T> extends Result {
	private List<T> list;
	private int rows;// 总条数
	private int score;// 总积分

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getScore() {
		return score;
	}
}

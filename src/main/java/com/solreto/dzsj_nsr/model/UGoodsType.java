package com.solreto.dzsj_nsr.model;

/**
 * 商品分类
 */
public class UGoodsType {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

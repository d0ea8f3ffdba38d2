package com.solreto.dzsj_nsr.model;

/**
 * 商品分类(即优惠券分类)
 */
public class UGoodsType extends UCouponsType {

	public String getId() {
		return getCt_id();
	}

	public String getName() {
		return getCt_name();
	}
}

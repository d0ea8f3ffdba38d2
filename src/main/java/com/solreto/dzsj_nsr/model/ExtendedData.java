package com.solreto.dzsj_nsr.model;

/**
 * 服务器返回的日期对象 {time: 毫秒}
 */
public class ExtendedData extends com.solreto.dzsj_nsr.android.model.ExtendedData {
    private static final long serialVersionUID = -4471305962317416822L;
}

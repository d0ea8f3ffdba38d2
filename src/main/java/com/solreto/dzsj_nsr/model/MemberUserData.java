/*
 * Serializable, behaviour-free holder of fourteen public String fields. Each field reads null
 * until assigned.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class MemberUserData implements Serializable {

	private static final long serialVersionUID = 5857511546414197180L;

	public String xmbh;
	public String xmmc;
	public String xmdz;
	public String xmuuid;
	public String djxh;
	public String zjbm;
	public String nsrmc;
	public String nsrsbh;
	public String zgswjg;
	public String zgsws;
	public String lx;
	public String iscj;
	/**
	 * 项目状态
	 */
	public String xmzt;
	public String zjlx;
}

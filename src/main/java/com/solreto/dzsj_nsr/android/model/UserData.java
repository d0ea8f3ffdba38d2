package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

/**
 * Logged-in user record. All fields, yhid and yhkl included, are Strings serialized with the rest.
 * The fixed serialVersionUID keeps stored forms readable when fields are added.
 */
public class UserData implements Serializable {
	private static final long serialVersionUID = 1306731331445258018L;
	public String nsrsbh;//纳税人识别号（填写用户名）
	public String nsrmc;//纳税人名称
	public String djxh;//登记序号
	public String jdxzDm;//街道乡镇
	public String zgswjgDm;//主管税务总局代码
	public String zgswjDm;//主管税务分局代码
	public String zgswksDm;//主管税务所科代码
	public String ssglyDm;//税收管理员代码
	public String zgswgyDm;//主管税务国有代码
	public String cztype;//操作方式
	public String swdjlxDm;//税务登记类型
	public String yhid;//用户初始化密码
	public String yhkl;//用户密码
	public String yhzcm;//邮件地址
	public String yhxl;//用户性别
	public String zjhm;//证件号码
	public String zjzlDm;//证件种类代码
	public String dwlsgxDm;//隶属关系代码
	public String zrrbz;//自然人备注
	public String hjdz;//户籍地址
	public String sfyzs;//是否允许操作
	public String nrsndwsqk;//年度申报情况
	public String zgswskfjDm;//主管税务所（科、分局）
	public String txdz1;//通信地址1
	public String hyDm;//纳税人行业代码
	public String zyDm;//职业代码
	public String lxdh;//住家电话(固定电话)
	public String sfmyn;//是否名义人
	public String xm;//姓名
	public String jzdz;//居住地址
	public String djzclxDm;//登记注册类型
}

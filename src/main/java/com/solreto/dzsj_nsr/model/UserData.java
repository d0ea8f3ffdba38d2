package com.solreto.dzsj_nsr.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Public fields with the same tax names as User, plus yhid. Nothing here links the two classes, so
 * a field added to one is not added to the other.
 */
public class UserData implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -8660443461949534229L;
	//基本信息
	public String yhid;//用户ID
	public String yhzcm;//用户注册码
	public String yhkl;//用户口令
	public String yhxl;//用户序列
	public String cztype;
	public String zjzlDm;//证件种类代码 
	public String zgswjDm;//主管税务局代码
	public String ssglyDm;//税收管理员代码
	public String nsrsbh;//纳税人识别号
	public String sfmyn;
	public String xm;
	public String zyDm;// 执业代码
	public String dwlsgxDm;//单位隶属关系代码
	/**
	 * Because the entries are User objects, serializing this object also serializes each User in
	 * the list.
	 */
	public ArrayList<User> zgswjList;//主管税务局列表
	public String jdxzDm;
	public String djxh;//登记序号
	public String zgswgyDm;//主管税务官员代码
	public String zrrbz;
	public String hyDm;//行业代码
	public String jzdz;//居住地址
	public String nsrmc;//纳税人名称
	public String sfyzs;
	public String hjdz;//户籍地址
	public String swdjlxDm;//税务登记类型代码
	public String djzclxDm;//登记注册类型
	public String zgswskfjDm;//主管税务所(科、分局)代码 
	public String lxdh;//联系电话
	public String zgswksDm;//主管税务所(科、分局)代码
	public String zjhm;//证件号码
	public String zgswjgDm;//主管税务机关代码
	public String txdz1;//通讯地址1
	public String nrsndwsqk;
}

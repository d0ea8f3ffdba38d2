/*
 * Holds one account's profile and login values together with a set of tax-registration codes, as a
 * Result subtype so the same object can also carry a request outcome. Everything is plain get/set
 * over private fields, with one difference in reading: the u_-prefixed profile getters return
 * StringUtil.judgeString of the stored field, while the remaining getters return the field as
 * stored. The nested list zgswjList holds further User objects, and toString prints every field
 * declared here from the raw fields rather than through the getters.
 */
package com.solreto.dzsj_nsr.model;

import com.nornenix.android.utils.StringUtil;

import java.util.ArrayList;

public class User extends Result{
	/**
	 * The profile fields u_idcard through u_last_login_time are read back only through
	 * StringUtil.judgeString in their getters, so outside toString a caller never receives these
	 * stored values directly.
	 */
	private String u_idcard;
	private String u_sex;
	private String u_area;
	private String u_address;
	private String u_qq;
	private String u_pic;
	private String u_account;
	private String u_email;
	private String u_name;
	private String u_create_time;
	private String u_last_login_time;
	/**
	 * A primitive long, so an instance whose setter was never called reports 0 rather than null,
	 * unlike every String field here.
	 */
	private long u_total_score;
	/**
	 * kaptcha, s_code and us_answer, like u_status and u_referral below, have getters that return
	 * the stored value unchanged, without the judgeString pass used for the profile fields above.
	 */
	private String kaptcha;
	private String s_code;
	private String us_answer;
	private String u_status;
	private String u_referral;
	/**
	 * The fields from yhzcm to nrsndwsqk use the same names as the public fields of UserData,
	 * which also has yhid, and every one of their getters returns the stored value unchanged.
	 */
	private String yhzcm; //用户注册码
	private String yhkl;//用户口令
	private String yhxl;//用户序列
	private String cztype;
	private String zjzlDm;//证件种类代码 
	private String zgswjDm;//主管税务局代码
	private String ssglyDm;//税收管理员代码
	private String nsrsbh;//纳税人识别号
	private String sfmyn;
	private String xm;
	private String zyDm;// 执业代码
	private String dwlsgxDm;//单位隶属关系代码
	/**
	 * Each entry is itself a User, so nested entries carry this whole field set; the setter keeps
	 * the caller's list reference and the getter hands back that same list, so a change made
	 * through either side shows on the other.
	 */
	private ArrayList<User> zgswjList;//主管税务局列表
	private String jdxzDm;
	private String djxh;//登记序号
	private String zgswgyDm;//主管税务官员代码
	private String zrrbz;
	private String hyDm;//行业代码
	private String jzdz;//居住地址
	private String nsrmc;//纳税人名称
	private String sfyzs;
	private String hjdz;//户籍地址
	private String swdjlxDm;//税务登记类型代码
	private String djzclxDm;//登记注册类型
	private String zgswskfjDm;//主管税务所(科、分局)代码 
	private String lxdh;//联系电话
	private String zgswksDm;//主管税务所(科、分局)代码
	private String zjhm;//证件号码
	private String zgswjgDm;//主管税务机关代码
	private String txdz1;//通讯地址1
	private String nrsndwsqk;
	
	
	public String getYhzcm() {
		return yhzcm;
	}
	public void setYhzcm(String yhzcm) {
		this.yhzcm = yhzcm;
	}
	public String getYhxl() {
		return yhxl;
	}
	public void setYhxl(String yhxl) {
		this.yhxl = yhxl;
	}
	public String getCztype() {
		return cztype;
	}
	public ArrayList<User> getZgswjList() {
		return zgswjList;
	}
	public void setZgswjList(ArrayList<User> zgswjList) {
		this.zgswjList = zgswjList;
	}
	public void setCztype(String cztype) {
		this.cztype = cztype;
	}
	public String getZjzlDm() {
		return zjzlDm;
	}
	public void setZjzlDm(String zjzlDm) {
		this.zjzlDm = zjzlDm;
	}
	public String getZgswjDm() {
		return zgswjDm;
	}
	public void setZgswjDm(String zgswjDm) {
		this.zgswjDm = zgswjDm;
	}
	public String getSsglyDm() {
		return ssglyDm;
	}
	public void setSsglyDm(String ssglyDm) {
		this.ssglyDm = ssglyDm;
	}
	public String getNsrsbh() {
		return nsrsbh;
	}
	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}
	public String getSfmyn() {
		return sfmyn;
	}
	public void setSfmyn(String sfmyn) {
		this.sfmyn = sfmyn;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getZyDm() {
		return zyDm;
	}
	public void setZyDm(String zyDm) {
		this.zyDm = zyDm;
	}
	public String getDwlsgxDm() {
		return dwlsgxDm;
	}
	public void setDwlsgxDm(String dwlsgxDm) {
		this.dwlsgxDm = dwlsgxDm;
	}
	
	public String getJdxzDm() {
		return jdxzDm;
	}
	public void setJdxzDm(String jdxzDm) {
		this.jdxzDm = jdxzDm;
	}
	public String getDjxh() {
		return djxh;
	}
	public void setDjxh(String djxh) {
		this.djxh = djxh;
	}
	public String getZgswgyDm() {
		return zgswgyDm;
	}
	public void setZgswgyDm(String zgswgyDm) {
		this.zgswgyDm = zgswgyDm;
	}
	public String getZrrbz() {
		return zrrbz;
	}
	public void setZrrbz(String zrrbz) {
		this.zrrbz = zrrbz;
	}
	public String getHyDm() {
		return hyDm;
	}
	public void setHyDm(String hyDm) {
		this.hyDm = hyDm;
	}
	public String getJzdz() {
		return jzdz;
	}
	public void setJzdz(String jzdz) {
		this.jzdz = jzdz;
	}
	public String getNsrmc() {
		return nsrmc;
	}
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}
	public String getSfyzs() {
		return sfyzs;
	}
	public void setSfyzs(String sfyzs) {
		this.sfyzs = sfyzs;
	}
	public String getHjdz() {
		return hjdz;
	}
	public void setHjdz(String hjdz) {
		this.hjdz = hjdz;
	}
	public String getSwdjlxDm() {
		return swdjlxDm;
	}
	public void setSwdjlxDm(String swdjlxDm) {
		this.swdjlxDm = swdjlxDm;
	}
	public String getDjzclxDm() {
		return djzclxDm;
	}
	public void setDjzclxDm(String djzclxDm) {
		this.djzclxDm = djzclxDm;
	}
	public String getZgswskfjDm() {
		return zgswskfjDm;
	}
	public void setZgswskfjDm(String zgswskfjDm) {
		this.zgswskfjDm = zgswskfjDm;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getZgswksDm() {
		return zgswksDm;
	}
	public void setZgswksDm(String zgswksDm) {
		this.zgswksDm = zgswksDm;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getZgswjgDm() {
		return zgswjgDm;
	}
	public void setZgswjgDm(String zgswjgDm) {
		this.zgswjgDm = zgswjgDm;
	}
	public String getTxdz1() {
		return txdz1;
	}
	public void setTxdz1(String txdz1) {
		this.txdz1 = txdz1;
	}
	public String getNrsndwsqk() {
		return nrsndwsqk;
	}
	public void setNrsndwsqk(String nrsndwsqk) {
		this.nrsndwsqk = nrsndwsqk;
	}
	/**
	 * Declared here and served by the getMsg/setMsg overrides below, so for a User any msg read or
	 * written through those methods lives in this field rather than going through Result's own
	 * implementation of them.
	 */
	private String msg;
	
	@Override
	public String getMsg() {
		return msg;
	}
	@Override
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getS_code() {
		return s_code;
	}
	public void setS_code(String s_code) {
		this.s_code = s_code;
	}
	public String getUs_answer() {
		return us_answer;
	}
	public void setUs_answer(String us_answer) {
		this.us_answer = us_answer;
	}
	public String getKaptcha() {
		return kaptcha;
	}
	public void setKaptcha(String kaptcha) {
		this.kaptcha = kaptcha;
	}
	public String getU_referral() {
		return u_referral;
	}
	public void setU_referral(String u_referral) {
		this.u_referral = u_referral;
	}

	/**
	 * Returns judgeString of the stored value, not the field itself; the same wrapping applies to
	 * each u_ String getter from here to getU_last_login_time, but not to getYhkl, which sits
	 * between them.
	 */
	public String getU_idcard() {
		return StringUtil.judgeString(u_idcard);
	}
	/**
	 * Setters store the value unchanged, so any normalising happens only on read.
	 */
	public void setU_idcard(String u_idcard) {
		this.u_idcard = u_idcard;
	}
	public String getU_sex() {
		return StringUtil.judgeString(u_sex);
	}
	public void setU_sex(String u_sex) {
		this.u_sex = u_sex;
	}
	public String getU_area() {
		return StringUtil.judgeString(u_area);
	}
	public void setU_area(String u_area) {
		this.u_area = u_area;
	}
	public String getU_address() {
		return StringUtil.judgeString(u_address);
	}
	public void setU_address(String u_address) {
		this.u_address = u_address;
	}
	public String getU_qq() {
		return StringUtil.judgeString(u_qq);
	}
	public void setU_qq(String u_qq) {
		this.u_qq = u_qq;
	}
	public String getU_pic() {
		return StringUtil.judgeString(u_pic);
	}
	public void setU_pic(String u_pic) {
		this.u_pic = u_pic;
	}
	public String getU_account() {
		return StringUtil.judgeString(u_account);
	}
	public void setU_account(String u_account) {
		this.u_account = u_account;
	}
	public String getU_email() {
		return StringUtil.judgeString(u_email);
	}
	public void setU_email(String u_email){
		this.u_email = u_email;
	}
	public String getYhkl() {
		return yhkl;
	}
	public void setYhkl(String yhkl) {
		this.yhkl = yhkl;
	}
	public String getU_name() {
		return StringUtil.judgeString(u_name);
	}
	public void setU_name(String u_name) {
		this.u_name = u_name;
	}
	public String getU_create_time() {
		return StringUtil.judgeString(u_create_time);
	}
	public void setU_create_time(String u_create_time) {
		this.u_create_time = u_create_time;
	}
	public String getU_last_login_time() {
		return StringUtil.judgeString(u_last_login_time);
	}
	public void setU_last_login_time(String u_last_login_time) {
		this.u_last_login_time = u_last_login_time;
	}
	public long getU_total_score() {
		return u_total_score;
	}
	public void setU_total_score(long u_total_score) {
		this.u_total_score = u_total_score;
	}
	public String getU_status() {
		return u_status;
	}
	public void setU_status(String u_status) {
		this.u_status = u_status;
	}
	/**
	 * Builds the text from the fields directly, so profile fields appear as stored, with a null
	 * printed as "null", instead of through judgeString; zgswjList is printed by ArrayList's own
	 * toString, which calls this method on each nested User. Nothing inherited from Result is
	 * printed, only msg, which is declared here.
	 */
	@Override
	public String toString() {
		return "User [u_idcard=" + u_idcard + ", u_sex=" + u_sex + ", u_area="
				+ u_area + ", u_address=" + u_address + ", u_qq=" + u_qq
				+ ", u_pic=" + u_pic + ", u_account=" + u_account
				+ ", u_email=" + u_email + ", u_name=" + u_name
				+ ", u_create_time=" + u_create_time + ", u_last_login_time="
				+ u_last_login_time + ", u_total_score=" + u_total_score
				+ ", kaptcha=" + kaptcha + ", s_code=" + s_code
				+ ", us_answer=" + us_answer + ", u_status=" + u_status
				+ ", u_referral=" + u_referral + ", yhzcm=" + yhzcm
				+ ", yhkl=" + yhkl + ", yhxl=" + yhxl + ", cztype=" + cztype
				+ ", zjzlDm=" + zjzlDm + ", zgswjDm=" + zgswjDm + ", ssglyDm="
				+ ssglyDm + ", nsrsbh=" + nsrsbh + ", sfmyn=" + sfmyn + ", xm="
				+ xm + ", zyDm=" + zyDm + ", dwlsgxDm=" + dwlsgxDm
				+ ", zgswjList=" + zgswjList + ", jdxzDm=" + jdxzDm + ", djxh="
				+ djxh + ", zgswgyDm=" + zgswgyDm + ", zrrbz=" + zrrbz
				+ ", hyDm=" + hyDm + ", jzdz=" + jzdz + ", nsrmc=" + nsrmc
				+ ", sfyzs=" + sfyzs + ", hjdz=" + hjdz + ", swdjlxDm="
				+ swdjlxDm + ", djzclxDm=" + djzclxDm + ", zgswskfjDm="
				+ zgswskfjDm + ", lxdh=" + lxdh + ", zgswksDm=" + zgswksDm
				+ ", zjhm=" + zjhm + ", zgswjgDm=" + zgswjgDm + ", txdz1="
				+ txdz1 + ", nrsndwsqk=" + nrsndwsqk + ", msg=" + msg + "]";
	}
	
	
	
}

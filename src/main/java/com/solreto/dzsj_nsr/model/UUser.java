/*
 * Holds one user account on a Result: identity, contact, profile and status strings, a total
 * score, and kaptcha, security-answer and question-code fields. Most string getters pass the
 * stored value through StringUtil.judgeString. u_id, u_pwd, u_status, u_referral, kaptcha,
 * us_answer and s_code come back exactly as set. All setters store values unchanged.
 */
package com.solreto.dzsj_nsr.model;

import com.nornenix.android.utils.StringUtil;

public class UUser extends Result  {
	private String u_id;//用户主键id
	private String u_account;//账号
	private String u_mobile_no;//手机号
	private String u_email;//邮箱
	private String u_pwd;//密码
	private String u_name;//昵称
	private String u_create_time;//创建时间
	private String u_last_login_time;//上次登录时间
	private String u_idcard;//身份证号码
	/**
	 * Encoded as a string code rather than an int or boolean, so callers compare "0" and "1" as
	 * text.
	 */
	private String u_sex;//性别0：女1：男
	private String u_area;//地区
	private String u_address;//地址
	private String u_qq;//qq
	private String u_pic;//头像
	/**
	 * This primitive long is 0 when never set, whereas the string fields start as null.
	 */
	private long u_total_score;//总积分
	/**
	 * Returned raw, without judgeString, so a null here stays null for callers.
	 */
	private String u_status;//用户状态0:正常1:禁用
	private String u_referral;//推荐人
	private String kaptcha;//验证码
	private String us_answer;//密保答案
	/**
	 * Has the same name as the field in UUserSecQuestion, which also carries it next to us_answer.
	 * It is returned exactly as set.
	 */
	private String s_code;
	
	
	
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
	 * This getter, the ones down to getU_pic, and the account, contact, name and time getters
	 * below all go through StringUtil.judgeString. What they return can therefore differ from the
	 * raw stored field.
	 */
	public String getU_idcard() {
		return StringUtil.judgeString(u_idcard);
	}
	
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
	
	public String getU_id() {
		return u_id;
	}
	
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	
	public String getU_account() {
		return StringUtil.judgeString(u_account);
	}
	
	public void setU_account(String u_account) {
		this.u_account = u_account;
	}
	
	public String getU_mobile_no() {
		return StringUtil.judgeString(u_mobile_no);
	}
	
	public void setU_mobile_no(String u_mobile_no) {
		this.u_mobile_no = u_mobile_no;
	}
	
	public String getU_email() {
		return StringUtil.judgeString(u_email);
	}
	
	public void setU_email(String u_email) {
		this.u_email = u_email;
	}
	
	/**
	 * Returned raw, without the judgeString step that the neighbouring getters apply.
	 */
	public String getU_pwd() {
		return u_pwd;
	}
	
	public void setU_pwd(String u_pwd) {
		this.u_pwd = u_pwd;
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
}

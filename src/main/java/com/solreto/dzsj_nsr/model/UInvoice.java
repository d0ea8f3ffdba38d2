/*
 * Holds one invoice record on a Result: string fields for codes, parties, amount and dates, an int
 * status, and flags for validity and warnings. The string getters up to getI_cyrq pass the stored
 * value through StringUtil.judgeString, but the setters store exactly what they receive. get_state
 * derives a status for display from i_fpzt and firstValidCheck, so set both before calling it.
 */
package com.solreto.dzsj_nsr.model;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;

import java.io.Serializable;

public class UInvoice extends Result implements Serializable {
	
	/**
	 * Kept fixed so serialized copies stay readable, because changing it makes Java
	 * deserialization of older copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7657048482119297217L;
	
	private String i_id;//发票id
	private String i_code;//代码
	private String i_fpdm;//发票代码
	private String i_fphm;//发票号码
	private String i_kpfmc;//开票方名称
	private String i_fkfmc;//付款方名称
	private String i_kjje;//开具金额
	private String i_kprq;//开票日期
	private String i_cyrq;//查验日期
	private String i_fsjg;
	private int i_fpzt;//发票状态
	
	/**
	 * Defaults to false. get_state reads it to decide whether a normal status is promoted.
	 */
	private boolean firstValidCheck;
	
	/*
	 * 算法引起的冲红算正常发票标识
	 * i_fpzt = 4 并且 is_equation = true 则为正常发票
	 */
	private boolean is_equation = true;
	
	public boolean isIs_equation() {
		return is_equation;
	}
	
	public void setIs_equation(boolean is_equation) {
		this.is_equation = is_equation;
	}
	
	public boolean isFirstValidCheck() {
		return firstValidCheck;
	}
	
	public void setFirstValidCheck(boolean firstValidCheck) {
		this.firstValidCheck = firstValidCheck;
	}

	private boolean i_sccy;//能否查验
	
	private long score;
	
	/**
	 * is_warning starts false. Nothing here ties it to warning_info, so a caller can set one
	 * without the other.
	 */
	private boolean is_warning = false;

	/**
	 * 告警提示语
	 */
	private String warning_info;
	
	public boolean isIs_warning() {
		return is_warning;
	}

	public void setIs_warning(boolean is_warning) {
		this.is_warning = is_warning;
	}

	public String getWarning_info() {
		return warning_info;
	}

	public void setWarning_info(String warning_info) {
		this.warning_info = warning_info;
	}
	
	public String getI_fsjg() {
		return i_fsjg;
	}

	public void setI_fsjg(String i_fsjg) {
		this.i_fsjg = i_fsjg;
	}

	public long getScore() {
		return score;
	}
	
	public void setScore(long score) {
		this.score = score;
	}
	
	public String getI_id() {
		return i_id;
	}
	
	public void setI_id(String i_id) {
		this.i_id = i_id;
	}
	public String getI_code() {
		return StringUtil.judgeString(i_code);
	}
	
	public void setI_code(String i_code) {
		this.i_code = i_code;
	}
	public String getI_fpdm() {
		return StringUtil.judgeString(i_fpdm);
	}
	
	public void setI_fpdm(String i_fpdm) {
		this.i_fpdm = i_fpdm;
	}
	public String getI_fphm() {
		return StringUtil.judgeString(i_fphm);
	}
	
	public void setI_fphm(String i_fphm) {
		this.i_fphm = i_fphm;
	}
	public String getI_kpfmc() {
		return StringUtil.judgeString(i_kpfmc);
	}
	
	public void setI_kpfmc(String i_kpfmc) {
		this.i_kpfmc = i_kpfmc;
	}
	public String getI_fkfmc() {
		return StringUtil.judgeString(i_fkfmc);
	}
	
	public void setI_fkfmc(String i_fkfmc) {
		this.i_fkfmc = i_fkfmc;
	}
	public String getI_kjje() {
		return StringUtil.judgeString(i_kjje);
	}
	
	public void setI_kjje(String i_kjje) {
		this.i_kjje = i_kjje;
	}
	public String getI_kprq() {
		return StringUtil.judgeString(i_kprq);
	}
	
	public void setI_kprq(String i_kprq) {
		this.i_kprq = i_kprq;
	}
	public String getI_cyrq() {
		return StringUtil.judgeString(i_cyrq);
	}
	
	public void setI_cyrq(String i_cyrq) {
		this.i_cyrq = i_cyrq;
	}
	public int getI_fpzt() {
		return i_fpzt;
	}
	
	public void setI_fpzt(int i_fpzt) {
		this.i_fpzt = i_fpzt;
	}

	public boolean isI_sccy() {
		return i_sccy;
	}
	
	public void setI_sccy(boolean i_sccy) {
		this.i_sccy = i_sccy;
	}
	
	/**
	 * Returns NORMAL_YES's code only when i_fpzt equals NORMAL's code and firstValidCheck is
	 * false; every other combination returns i_fpzt unchanged. For example, a normal invoice whose
	 * first check has not been made reports NORMAL_YES, and the same invoice after
	 * setFirstValidCheck(true) reports NORMAL.
	 */
	public int get_state(){
		if(getI_fpzt() == InterFace.INVOICE_CHECK_STATE.NORMAL.ecode && !isFirstValidCheck()){
			return InterFace.INVOICE_CHECK_STATE.NORMAL_YES.ecode;
		}else{
			return getI_fpzt();
		}
	}
}

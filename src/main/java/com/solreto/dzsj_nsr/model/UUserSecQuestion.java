/*
 * Carries one user's security-question answer: the user id, a question code and the answer. It is
 * a Serializable bean that does not extend Result, unlike UUser, which holds the same s_code and
 * us_answer fields.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class UUserSecQuestion implements Serializable {
	
	private static final long serialVersionUID = -5658259241979544053L;

	private String u_id;
	
	private String s_code;
	
	private String us_answer;
	
	public UUserSecQuestion() {
	}
	
	public String getU_id() {
		return u_id;
	}
	
	public void setU_id(String u_id) {
		this.u_id = u_id;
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



}

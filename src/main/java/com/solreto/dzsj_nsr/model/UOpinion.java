/*
 * Holds one feedback entry on a Result: the ids of the entry and its user, the content, the reply,
 * the creation time and the processing status. Each is a string with plain accessors.
 */
package com.solreto.dzsj_nsr.model;

/**
 * 意见实体类
 */
public class UOpinion extends Result {
	
	/**
	 * Package-visible and not final, so code in the same package can reassign this name at
	 * runtime.
	 */
	static String table_name = "UOpinion";
	private String o_id;
	private  String u_id;
	private  String o_content;
	private  String o_reply;
	private  String o_create_time;
	/**
	 * Held as the text "0" or "1" rather than an int, so comparisons need string equals.
	 */
	private String o_status; //状态 (0:未处理 1:已处理)
	
	public String getO_id() {
		return o_id;
	}
	
	public void setO_id(String o_id) {
		this.o_id = o_id;
	}
	
	public String getU_id() {
		return u_id;
	}
	
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	
	public String getO_content() {
		return o_content;
	}
	
	public void setO_content(String o_content) {
		this.o_content = o_content;
	}
	
	public String getO_reply() {
		return o_reply;
	}
	
	public void setO_reply(String o_reply) {
		this.o_reply = o_reply;
	}


	public String getO_create_time() {
		return o_create_time;
	}
	
	public void setO_create_time(String o_create_time) {
		this.o_create_time = o_create_time;
	}
	
	public String getO_status() {
		return o_status;
	}
	
	public void setO_status(String o_status) {
		this.o_status = o_status;
	}
	
}

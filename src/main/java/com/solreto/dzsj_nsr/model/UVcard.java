/*
 * Represents one virtual card tied to a user, on a Result. It is built either empty and then
 * filled through setters, or all at once through the six-argument constructor.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class UVcard extends Result implements Serializable {

	private static final long serialVersionUID = 2252799994705668641L;
    
	/**
	 * A public constant holding the table name, readable by other code without an instance.
	 */
	public static final String  tableName = "U_VCARD";
    
    private String v_id;//虚拟卡表id
    private String u_id;//账号表主键id（用户id）
    private String v_name;//备注（虚拟卡名称）
    private int v_type; //虚拟卡类型0：柚子卡 1：其他
    private String v_code;//卡号
    private String v_create_time;//创建时间
    
    /**
     * Assigns the arguments in their declared order. Swapping two string arguments at a call site
     * still compiles but stores values in the wrong fields.
     */
    public UVcard(String v_id,String u_id,String v_name,int v_type,String v_code ,String v_create_time) {
    	this.v_id=v_id;
    	this.u_id=u_id;
    	this.v_name=v_name;
    	this.v_type = v_type;
    	this.v_code=v_code;
    	this.v_create_time=v_create_time;
    }
    /**
     * Leaves the strings null and v_type at 0, the first type listed in that field's comment, so
     * an unset card reads as that type.
     */
    public UVcard (){
    	
    	
    }
	public String getV_id() {
		return v_id;
	}
	
	public void setV_id(String v_id) {
		this.v_id = v_id;
	}
	
	public String getU_id() {
		return u_id;
	}
	
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	
	public String getV_name() {
		return v_name;
	}
	
	public void setV_name(String v_name) {
		this.v_name = v_name;
	}

	public int getV_type() {
		return v_type;
	}

	public void setV_type(int v_type) {
		this.v_type = v_type;
	}

	public String getV_code() {
		return v_code;
	}
	
	public void setV_code(String v_code) {
		this.v_code = v_code;
	}
	
	public String getV_create_time() {
		return v_create_time;
	}
	
	public void setV_create_time(String v_create_time) {
		this.v_create_time = v_create_time;
	}
}

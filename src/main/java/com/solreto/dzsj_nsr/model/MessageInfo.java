/*
 * Non-serializable list item holding id, title, content and time, plus two ints. All are set
 * together by its single constructor.
 */
package com.solreto.dzsj_nsr.model;

/**
 * 首页消息Item
 */
public class MessageInfo {
	public Integer id;
	public String title = "";
	public String content = "";
	public String time = "";
	//图片
	public int intExtra;
	//消息等级
	public int iLevel;
	/**
	 * iIcon is stored in intExtra. A null title, content or time replaces the empty default.
	 */
	public MessageInfo(Integer id, String title, String content, String time,int iIcon,int iLevel) {
		super();
		this.id = id;
		this.title = title;
		this.content = content;
		this.time = time;
		this.intExtra = iIcon;
		this.iLevel = iLevel;
	}
	
}

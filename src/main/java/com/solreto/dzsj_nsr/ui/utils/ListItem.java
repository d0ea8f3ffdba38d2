/*
 * Holds the four texts and two visibility flags of one row drawn by ListDataAdapter; the fields
 * are public and also reachable through plain getters and setters, and the adapter reads both
 * flags directly.
 */
package com.solreto.dzsj_nsr.ui.utils;

public class ListItem {

	public boolean isShowRight=false;// 是否显示右侧内容,默认不显示
	public boolean isShowCenter=true;// 控制中间是否显示，默认显示

	public ListItem() {
		super();
	}

	public boolean isShowRight() {
		return isShowRight;
	}

	public void setShowRight(boolean isShowRight) {
		this.isShowRight = isShowRight;
	}

	public String text_left;
	public String text_center;
	/**
	 * The adapter feeds this through Html.fromHtml, so it may carry markup; when it renders empty
	 * the row shows an edit icon instead.
	 */
	public String text_right;
	public String text_id;

	public String getText_left() {
		return text_left;
	}

	public void setText_left(String text_left) {
		this.text_left = text_left;
	}

	public String getText_center() {
		return text_center;
	}

	public void setText_center(String text_center) {
		this.text_center = text_center;
	}

	public String getText_right() {
		return text_right;
	}

	public void setText_right(String text_right) {
		this.text_right = text_right;
	}

	public boolean isShowCenter() {
		return isShowCenter;
	}

	public void setShowCenter(boolean isShowCenter) {
		this.isShowCenter = isShowCenter;
	}

	public String getText_id() {
		return text_id;
	}

	public void setText_id(String text_id) {
		this.text_id = text_id;
	}

}

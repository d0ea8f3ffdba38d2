/*
 * Groups security-question data on a Result: two string arrays and a list of USecQuestion objects,
 * each with a plain getter and setter and null until set.
 */
package com.solreto.dzsj_nsr.model;

import java.util.List;

public class USecQuestions extends Result {
	private String[] listName;
	private String[] listcode;
	private List<USecQuestion> list;
	
	public USecQuestions() {
	}

	public String[] getListName() {
		return listName;
	}

	public void setListName(String[] listName) {
		this.listName = listName;
	}

	public String[] getListcode() {
		return listcode;
	}

	public void setListcode(String[] listcode) {
		this.listcode = listcode;
	}

	public List<USecQuestion> getList() {
		return list;
	}

	public void setList(List<USecQuestion> list) {
		this.list = list;
	}
	
	
}

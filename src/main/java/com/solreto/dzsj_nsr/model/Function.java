/*
 * Plain in-memory holder of an Integer id, up to six name/content text pairs and an int resid,
 * with constructors that fill progressively more pairs. Every name and content field starts as an
 * empty string, so a pair a constructor does not set reads as "" rather than null. Unlike most
 * models here it is not Serializable.
 */
package com.solreto.dzsj_nsr.model;

public class Function {
	/**
	 * Boxed Integer, so the no-argument constructor leaves it null, and unboxing it then throws
	 * NullPointerException.
	 */
	public Integer _id;
	public String functionName = "";
	public String functionContent = "";
	public String functionName1 = "";
	public String functionContent1 = "";
	public String functionName2 = "";
	public String functionContent2 = "";
	public String functionName3 = "";
	public String functionContent3 = "";
	public String functionName4 = "";
	public String functionContent4 = "";
	public String functionName5 = "";
	public String functionContent5 = "";

	/**
	 * Set only by the (id, name, resid) constructor or by direct assignment; every other
	 * constructor leaves it 0.
	 */
	public int resid;
	public Function() {
		super();
	}
	/**
	 * Fills only the first name, so functionContent stays empty.
	 */
	public Function(Integer _id, String functionName, int resid) {
		super();
		this._id = _id;
		this.functionName = functionName;
		this.resid = resid;
	}
	public Function(Integer _id, String functionName, String functionContent) {
		super();
		this._id = _id;
		this.functionName = functionName;
		this.functionContent = functionContent;
	}
	/**
	 * Fills two pairs and leaves pairs 2 to 5 empty.
	 */
	public Function(Integer _id, String functionName, String functionContent,
			String functionName1, String functionContent1) {
		super();
		this._id = _id;
		this.functionName = functionName;
		this.functionContent = functionContent;
		this.functionName1 = functionName1;
		this.functionContent1 = functionContent1;
	}

	/**
	 * Fills three pairs. Nothing lies between this and the full six-pair form, so four or five
	 * pairs need the full form with empty strings or direct assignment.
	 */
	public Function(Integer _id, String functionName, String functionContent,
			String functionName1, String functionContent1, String functionName2,
			String functionContent2) {
		super();
		this._id = _id;
		this.functionName = functionName;
		this.functionContent = functionContent;
		this.functionName1 = functionName1;
		this.functionContent1 = functionContent1;
		this.functionName2 = functionName2;
		this.functionContent2 = functionContent2;
	}


	/**
	 * A null argument stores null and replaces the empty-string default for that field.
	 */
	public Function(Integer _id, String functionName, String functionContent,
			String functionName1, String functionContent1, String functionName2,
			String functionContent2, String functionName3,
			String functionContent3, String functionName4,
			String functionContent4, String functionName5,
			String functionContent5) {
		super();
		this._id = _id;
		this.functionName = functionName;
		this.functionContent = functionContent;
		this.functionName1 = functionName1;
		this.functionContent1 = functionContent1;
		this.functionName2 = functionName2;
		this.functionContent2 = functionContent2;
		this.functionName3 = functionName3;
		this.functionContent3 = functionContent3;
		this.functionName4 = functionName4;
		this.functionContent4 = functionContent4;
		this.functionName5 = functionName5;
		this.functionContent5 = functionContent5;
	}

	@Override
	public String toString() {
		// Lists every instance field, resid included.
		return "Function [_id=" + _id + ", functionName=" + functionName
				+ ", functionContent=" + functionContent + ", functionName1="
				+ functionName1 + ", functionContent1=" + functionContent1
				+ ", functionName2=" + functionName2 + ", functionContent2="
				+ functionContent2 + ", functionName3=" + functionName3
				+ ", functionContent3=" + functionContent3 + ", functionName4="
				+ functionName4 + ", functionContent4=" + functionContent4
				+ ", functionName5=" + functionName5 + ", functionContent5="
				+ functionContent5 + ", resid=" + resid + "]";
	}

}

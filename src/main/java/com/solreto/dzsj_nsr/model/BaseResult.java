/*
 * Serializable holder for an integer code, a message and jsonarray kept as a String.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public int code;

	public String msg;

	public String jsonarray;
}

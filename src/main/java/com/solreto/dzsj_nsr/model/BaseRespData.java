/*
 * Serializable reply holder: integer code, three strings and an untyped result object.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class BaseRespData implements Serializable {
	private static final long serialVersionUID = -6727855668203097470L;
	public int code;
	public String msg;
	public String yhid;
	public String yhzcm;
	public Object result;
}

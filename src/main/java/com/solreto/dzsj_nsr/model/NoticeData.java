/*
 * Serializable holder of six public strings and a cjsj field typed ExtendedData. It has no
 * behaviour.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class NoticeData implements Serializable {

	private static final long serialVersionUID = -1809053924422925724L;
	public String tzzy;
	public String tzggnr;
	public String tzfl;
	public String cjr;
	public String cjdw;
	public ExtendedData cjsj;
	public String tzzt;
}

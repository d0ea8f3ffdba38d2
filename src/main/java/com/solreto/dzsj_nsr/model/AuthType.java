/*
 * Serializable holder for a single integer rzfs, with no behaviour.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class AuthType implements Serializable {
	private static final long serialVersionUID = -5272783053693681010L;
	public int rzfs;
}

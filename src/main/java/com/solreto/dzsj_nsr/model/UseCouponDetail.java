/*
 * Carries a single int return_state on a Result, 0 until set, plus a static accessor for its
 * serialization constant.
 */
package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

public class UseCouponDetail extends Result implements Serializable {
	private static final long serialVersionUID = -3688590706697185669L;
	private int return_state;

	public int getReturn_state() {
		return return_state;
	}

	public void setReturn_state(int return_state) {
		this.return_state = return_state;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}

package com.solreto.dzsj_nsr.model;

import java.io.Serializable;

/**
 * 手工查验的发票信息
 */
public class InvoiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String invoice_code;
	private String invoice_no;
	private String invoice_payer;
	private String invoice_money;

	public String getInvoice_code() {
		return invoice_code;
	}

	public void setInvoice_code(String invoice_code) {
		this.invoice_code = invoice_code;
	}

	public String getInvoice_no() {
		return invoice_no;
	}

	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}

	public String getInvoice_payer() {
		return invoice_payer;
	}

	public void setInvoice_payer(String invoice_payer) {
		this.invoice_payer = invoice_payer;
	}

	public String getInvoice_money() {
		return invoice_money;
	}

	public void setInvoice_money(String invoice_money) {
		this.invoice_money = invoice_money;
	}
}

/*
 * Serializable bundle of the data and info strings plus the integers handleResp and state, which
 * default to 0.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class BaseInvoiceReqData implements Serializable {
    private static final long serialVersionUID = -7018456228299586021L;
    public String data;
    public int handleResp;
    public String info;
    public int state;
}

/*
 * Serializable record of the strings code, pcode, caption and bz; TaxDeductionData keeps a list of
 * these in sfxyyhzhList.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class DSfxyyhzhData implements Serializable {
    private static final long serialVersionUID = -7866802978425878469L;
    public String bz;
    public String caption;
    public String code;
    public String pcode;
}

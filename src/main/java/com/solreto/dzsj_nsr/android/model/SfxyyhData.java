/*
 * Serializable code/caption string pair; TaxDeductionData uses this type for four of its lists.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class SfxyyhData implements Serializable {
    private static final long serialVersionUID = 2239099677505323783L;
    public String caption;
    public String code;
}

/*
 * Serializable record of the five strings djxh, nsrmc, nsrsbh, ssqq and ssqz; TaxDeductionData
 * holds one in its nsrxx field.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class NsrxxData implements Serializable {
    private static final long serialVersionUID = 2962274365730233488L;
    public String djxh;
    public String nsrmc;
    public String nsrsbh;
    public String ssqq;
    public String ssqz;
}

/*
 * Serializable record of fourteen String fields and no methods; djxh, nsrmc and nsrsbh share their
 * names with fields of NsrxxData and TaxDeductionData.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class MemberUserData implements Serializable {
    private static final long serialVersionUID = 5039289196336920550L;
    public String djxh;
    public String iscj;
    public String lx;
    public String nsrmc;
    public String nsrsbh;
    public String xmbh;
    public String xmdz;
    public String xmmc;
    public String xmuuid;
    public String xmzt;
    public String zgswjg;
    public String zgsws;
    public String zjbm;
    public String zjlx;
}

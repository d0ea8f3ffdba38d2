/*
 * Serializable record of seventeen String fields with no methods, gathered in lists by
 * KkxxListData; its djxh also appears in MemberUserData, NsrxxData and TaxDeductionData.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class TaxCaseData implements Serializable {
    private static final long serialVersionUID = -7259101695553043636L;
    public String djxh;
    public String dzsphm;
    public String jylsh;
    public String jylx;
    public String kkfhDm;
    public String kkfhxx;
    public String kkzt;
    public String kkztmc;
    public String sjje;
    public String skgkDm;
    public String skssqq;
    public String skssqz;
    public String skssswjgDm;
    public String wtrq;
    public String yhzh;
    public String zspmDm;
    public String zsxmDm;
}

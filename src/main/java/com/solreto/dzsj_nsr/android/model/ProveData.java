/*
 * Serializable record of eight String fields, all null until set and with no methods; sjje and
 * skssqz share their names with fields of TaxCaseData.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class ProveData implements Serializable {
    private static final long serialVersionUID = -1590584016489164859L;
    public String kjywrdjxh;
    public String kjywrmc;
    public String rkrq;
    public String sdxm;
    public String sjje;
    public String skssjg;
    public String skssqz;
    public String sksssq;
}

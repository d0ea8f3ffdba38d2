/*
 * Serializable record of six String fields, blsj, dhsj, dqdhs, kfcks, swjgjc and ywflmc, with no
 * methods and no defaults.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class OfficeDetailsData implements Serializable {
    private static final long serialVersionUID = -358328793599798472L;
    public String blsj;
    public String dhsj;
    public String dqdhs;
    public String kfcks;
    public String swjgjc;
    public String ywflmc;
}

/*
 * Serializable record of strings plus the doubles jgjd and jgwd, which default to 0.0; bls, dhs
 * and swordrownum also appear in OfficeData, and swjgDm, swjgjc and znbsfwtbz in TaxLeftData.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class LocationData implements Serializable {
    private static final long serialVersionUID = 4731754627623821946L;
    public String bls;
    public String bsfwtbz;
    public String dhs;
    public double jgjd;
    public double jgwd;
    public String nsrmc;
    public String swjgDm;
    public String swjgdz;
    public String swjgjc;
    public String swjglxdh;
    public String swjgmc;
    public String swordrownum;
    public String znbsfwtbz;
}

/*
 * Serializable trio of strings, bls, dhs and swordrownum; LocationData has fields with the same
 * three names.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class OfficeData implements Serializable {
    private static final long serialVersionUID = -8029977096275641275L;
    public String bls;
    public String dhs;
    public String swordrownum;
}

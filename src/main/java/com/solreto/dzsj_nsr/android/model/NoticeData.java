/*
 * Serializable notice record of Strings except cjsj, which nests an ExtendedData object, so it is
 * null until assigned and, when set, must itself be serializable.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class NoticeData implements Serializable {
    private static final long serialVersionUID = -1809053924422925724L;
    public String cjdw;
    public String cjr;
    public ExtendedData cjsj;
    public String swry;
    public String tzfl;
    public String tzggnr;
    public String tzzt;
    public String tzzy;
}

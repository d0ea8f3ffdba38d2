/*
 * Serializable record whose swjgDm and swjgjc start as empty strings rather than null, while
 * znbsfwtbz stays null until set.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class TaxLeftData implements Serializable {
    private static final long serialVersionUID = 6825721548152782689L;
    public String swjgDm = "";
    public String swjgjc = "";
    public String znbsfwtbz;
}

/*
 * Serializable invoice result record whose seventeen fields are all Strings, so whatever they hold
 * arrives as text and any other type has to be parsed from it.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class InvoiceResultData implements Serializable {
    private static final long serialVersionUID = -8309869385471632909L;
    public String as_dzfp;
    public String firstValidCheck;
    public String i_code;
    public String i_cyrq;
    public String i_fkfmc;
    public String i_fpdm;
    public String i_fphm;
    public String i_fpzt;
    public String i_id;
    public String i_kjje;
    public String i_kpfmc;
    public String i_kprq;
    public String i_sccy;
    public String is_equation;
    /**
     * warning_info is a separate text field from is_warning.
     */
    public String is_warning;
    public String nsrbm;
    public String warning_info;
}

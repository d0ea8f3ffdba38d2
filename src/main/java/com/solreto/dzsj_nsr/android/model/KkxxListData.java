/*
 * Serializable wrapper around one list, KkxxList, of TaxCaseData records; the list is null until
 * assigned.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;
import java.util.List;

public class KkxxListData implements Serializable {
    private static final long serialVersionUID = 5205765397790566373L;
    public List<TaxCaseData> KkxxList;
}

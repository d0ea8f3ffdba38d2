/*
 * Serializable holder for a single integer rzfs, which reads as 0 until set.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class AuthTypeData implements Serializable {
    private static final long serialVersionUID = -1356037865355306581L;
    public int rzfs;
}

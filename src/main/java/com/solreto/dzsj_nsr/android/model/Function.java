/*
 * Serializable name1/value1 string pair; since only the two-argument constructor is declared, each
 * new instance must supply both values, though the public fields can be changed later.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class Function implements Serializable {
    private static final long serialVersionUID = 7556040973074737683L;
    public String name1;
    public String value1;

    public Function(String name1, String value1) {
        this.name1 = name1;
        this.value1 = value1;
    }
}

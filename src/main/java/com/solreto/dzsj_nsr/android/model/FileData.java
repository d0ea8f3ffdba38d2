/*
 * Serializable pair of strings holding a file's name and its path.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class FileData implements Serializable {
    private static final long serialVersionUID = -6193822884533645764L;
    public String name;
    public String path;
}

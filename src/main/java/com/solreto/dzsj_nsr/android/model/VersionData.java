/*
 * Carries one app version record as public string fields, including a download url and an isforce
 * flag kept as text.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class VersionData implements Serializable {

    private static final long serialVersionUID = 2397076006661757666L;

    public String version_code;
    public String version_name;
    public String url;
    public String name;
    public String description;
    public String isforce;

}

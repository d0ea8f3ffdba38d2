/*
 * Serializable response holder with an integer code, its msg and result strings, and the
 * ydyyHyuuid, yhid and yhzcm strings beside them.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class BaseRespData implements Serializable {
    private static final long serialVersionUID = 7978143416238575683L;
    public int code;
    public String msg;
    public String result;
    public String ydyyHyuuid;
    public String yhid;
    public String yhzcm;
}

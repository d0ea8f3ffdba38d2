/*
 * Carries only a taxpayer's registration sequence number, identification number and name as public
 * serializable strings.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class cxqFormData implements Serializable {
    private static final long serialVersionUID = 925156809161440413L;
    public String djxh;//登记序号
    public String nsrsbh;//纳税人识别号
    public String nsrmc;//纳税人名称
}

/*
 * Serializable aggregate that nests an NsrxxData, a cxqFormData and a ZskpFormData beside plain
 * strings and six lists, four of them of SfxyyhData code/caption pairs.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;
import java.util.List;

public class TaxDeductionData implements Serializable {
    private static final long serialVersionUID = -6157667668602542087L;
    /**
     * Default Java serialization also writes nested objects and list elements, so these types and
     * the list implementations must be serializable whenever the fields are set.
     */
    public cxqFormData cxqForm;
    public String djsfTsxx;
    public String djxh;
    public List<DzssfxxData> dzssfxxGrid;
    public String nsrmc;
    public String nsrsbh;
    public NsrxxData nsrxx;
    public List<SfxyyhData> sfxyyhList;
    public List<DSfxyyhzhData> sfxyyhzhList;
    public List<SfxyyhData> sksxList;
    public String tag;
    public String znjtsjscs;
    public ZskpFormData zskpForm;
    public List<SfxyyhData> zspmList;
    public List<SfxyyhData> zsxmList;
}

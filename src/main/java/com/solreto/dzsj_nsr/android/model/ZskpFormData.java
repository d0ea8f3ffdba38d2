/*
 * Holds one set of bank-account and collection form values, all as public strings with no
 * validation; xzqhszDm, sfjnfs, sfxyh and sfdysp have no inline descriptions and are kept exactly
 * as set.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;

public class ZskpFormData implements Serializable {
    private static final long serialVersionUID = -2082496424122629708L;
    public String ckzhzhuuid;//出口账号uuid
    public String yhhbDm;//银行户别代码
    public String yhzh;//银行账号
    public String zhmc;//户别名称
    public String khyhhh;//开户银行携号
    public String qsyhhh;//清算银行行号
    public String kprq;//开票日期
    public String jkzhmc;//缴款账户名称
    public String xzqhszDm;
    public String yhyywdDm;//银行营业网点代码
    public String yhyywdmc;//银行营业网点名称
    public String zspmDm;//征收品目代码
    public String sfjnfs;
    public String sfxyh;
    public String sfdysp;

}

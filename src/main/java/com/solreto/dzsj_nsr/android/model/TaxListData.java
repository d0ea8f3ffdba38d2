/*
 * Holds one taxpayer record as public string fields and turns chosen groups of those fields into
 * labelled lists for display. The field groups cover filings, arrears, bank accounts, construction
 * and real estate projects, investors, income tax returns, vessels, vehicles, land and houses.
 * Each static builder reads its subset from the given record and returns a fresh ArrayList of
 * Function objects, each built from a Chinese label and the field's value, in the order of its add
 * calls. No builder writes to the record or keeps state between calls, so they can be called in
 * any order. Three builders take the taxpayer number and name as parameters and put them first;
 * one rewrites the voucher number as plain digits, and one turns the validity flag into 是 or 否.
 */
package com.solreto.dzsj_nsr.android.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing in the class assigns the fields and no value is checked, so any field may be null; the
 * builders pass such nulls to Function unchanged. Amounts, areas, rates and dates are all kept as
 * text, so no builder does arithmetic or date handling.
 */
public class TaxListData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after fields are added or
	 * removed; changing the number makes Java reject previously serialized objects with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1889753202938881550L;
	
	
	/**
	 * 征收项目
	 */
	public String zsxmmc;
	
	/**
	 * 征收品目
	 */
	public String zspmmc;
	/**
	 * 征收子目
	 */
	public String zszmmc;
	/**
	 * 所属期起
	 */
	public String skssqq;
	/**
	 * 所属期止
	 */
	public String skssqz;
	/**
	 * 申报日期
	 */
	public String sbrq1;
	/**
	 * 凭证序号
	 */
	public String pzxh;
	
	/**
	 * 原申报日期
	 */
	public String ysbrq;
	/**
	 * 申报表种类代码
	 */
	public String yzpzzlDm;
	/**
	 * 原申报应纳税额
	 */
	public String ysbynse;
	
	/**
	 * 地址
	 */
	public String dz;
	/**
	 * 认定有效期起
	 */
	public String rdyxqq;
	/**
	 * 认定有效期止
	 */
	public String rdyxqz;
	/**
	 * 行业
	 */
	public String hyDm;
	/**
	 * 申报期限
	 */
	public String sbqxDm;
	/**
	 * 纳税期限
	 */
	public String nsqxDm;
	/**
	 * 征收率或单位税额
	 */
	public String zslhdwse;
	/**
	 * 征收方式
	 */
	public String zsfsDm;
	/**
	 * 征收代理方式
	 */
	public String zsdlfsDm;
	/**
	 * 预算科目
	 */
	public String yskmDm;
	/**
	 * 预算级次
	 */
	public String ysjcDm;
	/**
	 * 预算分配比例
	 */
	public String ysfpblDm;
	/**
	 * 国库
	 */
	public String gkDm;
	/**
	 * 缴款期限
	 */
	public String jkqxDm;
	/**
	 * 缴款期限
	 */
	public String jkqx;
	/**
	 * 纳税人识别号
	 */
	public String nsrsbh;
	/**
	 * 纳税人名称
	 */
	public String nsrmc;
	/**
	 * 税务机关
	 */
	public String ssswjgDm;
	/**
	 * 税收管理员
	 */
	public String ssglyDm;
	/**
	 * 所得期间起
	 */
	public String sdqjq;
	/**
	 * 所得期间止
	 */
	public String sdqjz;
	/**
	 * 税率
	 */
	public String sl1;
	/**
	 * 收入额
	 */
	public String sre;
	/**
	 * 免税收入额
	 */
	public String mssre;
	/**
	 * 应纳税所得额
	 */
	public String ynssde;
	/**
	 * 应纳税额
	 */
	public String ynse;
	/**
	 * 实际纳税额
	 */
	public String sjjnse;
	/**
	 * 减免税额
	 */
	public String jmse;
	/**
	 * 应补退税额
	 */
	public String ybtse;
	/**
	 * 养老保险费
	 */
	public String ylbxje;
	/**
	 * 医疗保险费
	 */
	public String yilbxje;
	/**
	 * 失业保险费
	 */
	public String sybxje;
	/**
	 * 住房公积金
	 */
	public String zfgjjje;
	/**
	 * 财产原值金额
	 */
	public String ccyzje;
	/**
	 * 允许扣除的费用
	 */
	public String yxkcdfye;
	/**
	 * 变更事项
	 */
	public String bgxmDm;
	/**
	 * 变更前内容
	 */
	public String bgqnr;
	/**
	 * 变更后内容
	 */
	public String bghnr;
	/**
	 * 录入人代码
	 */
	public String lrrDm;
	/**
	 * 录入日期
	 */
	public String lrrq;
	/**
	 * 修改人代码
	 */
	public String xgrDm;
	/**
	 * 修改日期
	 */
	public String xgrq;
	/**
	 * 有效标志
	 */
	public String yxbz;
	
	/**
	 * 有效期起
	 */
	public String yxqq;
	
	/**
	 * 有效期止
	 */
	public String yxqz;
	
	/**
	 * 建设单位名称
	 */
	public String jsdwmc;
	/**
	 * 开发单位名称
	 */
	public String kfdwmc;
	
	/**
	 * 房屋产权证书号
	 */
	public String fwcqzsh;
	
	
	//船舶信息查询专用变量
	/**
	 * 船舶牌照号码
	 */
	public String cbpzhm;
	/**
	 * 船舶净吨位
	 */
	public String cbjdw;
	/**
	 * 船舶类型
	 */
	public String cblxDm1;
	/**
	 * 船舶名称
	 */
	public String cbmc;
	/**
	 * 年应纳税额
	 */
	public String nynse;
	/**
	 * 备注
	 */
	public String bz;
	
	/**
	 * 行政区划
	 */
	public String xzqhszDm;
	/**
	 * 街道乡镇
	 */
	public String jdxzDm;
	/**
	 * 船舶税源编号
	 */
	public String cbsybh;
	
	
	//车辆信息查询专用变量
	/**
	 * 车辆识别代码
	 */
	public String clsbdh;
	/**
	 * 发动机号码
	 */
	public String fdjhm;
	/**
	 * 车辆厂牌
	 */
	public String clcp;
	/**
	 * 主要配置
	 */
	public String zypz;
	
	/**
	 * 购置日期
	 */
	public String gzrq;
	
	/****************土地信息查询**************/
	/**
	 * 自用土地标志
	 */
	public String zytdbz;
	/**
	 * 土地使用权面积
	 */
	public String tdsyqmj;
	/**
	 * 自用应税土地面积
	 */
	public String zyystdmj;
	/**
	 * 丘号
	 */
	public String qh;
	/**
	 * 自用免税土地面积
	 */
	public String zymstdmj;
	/**
	 * 土地面积
	 */
	public String tdmj;
	/**
	 * 土地等级
	 */
	public String tddjDm;
	/**
	 * 土地使用证发放单位
	 */
	public String tdsyzffdw;
	/**
	 * 土地税源编号
	 */
	public String tdsybh;
	/**
	 * 自用土地坐落地址
	 */
	public String zytdzldz;
	/**
	 * 自用土地每平方米税额
	 */
	public String zytdmpfmse;
	
	
	//房屋信息查询专用变量
	/**
	 * 自用房屋标志
	 */
	public String zyfwbz;
	
	/**
	 * 房产类型
	 */
	public String fclxDm;
	
	/**
	 * 房源编号
	 */
	public String fybh;
	
	/**
	 * 房产原值
	 */
	public String fcyz;
	/**
	 * 自用房屋应税原值
	 */
	public String zyfwysyz;
	/**
	 * 自用房屋免税原值
	 */
	public String zyfwmsyz;
	/**
	 * 房屋坐落地
	 */
	public String zyfwzldz;
	/**
	 * 出租房屋年租金收入
	 */
	public String czfwnzjsr;
	/**
	 * 房屋面积
	 */
	public String fwmj;
	
	
	/**
	 * 征收项目
	 */
	public String zsxmDm;
	/**
	 * 征收品目
	 */
	public String zspmDm;
	
	/**
	 * 税款所属期起
	 */
	public String skssqQ;
	/**
	 * 税款所属期止
	 */
	public String skssqZ;
	/**
	 * 申报属性
	 */
	public String sksxmc;
	/**
	 * 开票日期
	 */
	public String kprq;
	/**
	 * 欠费金额
	 */
	public String se;
	
	/**
	 * 生产经营地址
	 */
	public String scjydz;
	/**
	 * 生产经营地联系电话
	 */
	public String scjydlxdh;
	/**
	 * 主管税务所(科、分局)
	 */
	public String zgswskfjDm;
	
	/**
	 * The only int field, so it reads 0 rather than null when never set.
	 */
	public int swordrownum;
	
	//银行账户信息
	/**
	 * 银行账户性质
	 */
	public String yhzhxzDm;
	/**
	 * 银行账号
	 */
	public String yhzh;
	/**
	 * 银行开户登记证号
	 */
	public String yhkhdjzh;
	/**
	 * 发放日期
	 */
	public String ffrq;
	/**
	 * 银行行别
	 */
	public String yhhbDm;
	/**
	 * 银行营业网点
	 */
	public String yhyywdDm;
	/**
	 * 货币种类
	 */
	public String hbszDm;
	/**
	 * 缴税账户标志
	 */
	public String jszhbz;
	/**
	 * 退税账户标志
	 */
	public String tszhbz;
	/**
	 * 社会保险费缴费账户标志
	 */
	public String shbxfjfzhbz;
	/**
	 * 社会保险费退费账户标志
	 */
	public String shbxftfzhbz;
	
	//建安项目信息
	/**
	 * 项目所在区县
	 */
	public String xmswjgDm;
	/**
	 * 工程项目编号
	 */
	public String gcxmbh;
	/**
	 * 工程项目名称
	 */
	public String gcxmmc;
	/**
	 * 工程项目地址
	 */
	public String gcxmdz;
	/**
	 * 开工日期
	 */
	public String kgrq;
	/**
	 * 竣工日期
	 */
	public String jgrq;
	/**
	 * 项目预算
	 */
	public String xmys;
	/**
	 * 建筑面积
	 */
	public String jzmj;
	/**
	 * 承包方式
	 */
	public String jzycbfsDm;
	/**
	 * 建设单位纳税人识别号
	 */
	public String jsdwnsrsbh;
	/**
	 * 项目负责人姓名
	 */
	public String xmfzrxm;
	/**
	 * 项目负责人联系方式
	 */
	public String xmfzrlxfs;
	/**
	 * 项目累计申报营业
	 */
	public String sbyye;
	
	//不动产项目信息
	/**
	 * 不动产项目编号
	 */
	public String bdcxmbh;
	/**
	 * 不动产项目名称
	 */
	public String bdcxmmc;
	/**
	 * 不动产项目地址
	 */
	public String bdcxmdz;
	/**
	 * 主管税务局代码
	 */
	public String zgswjDm;
	/**
	 * 开发单位识别号
	 */
	public String kfdwsbh;
	/**
	 * 建设单位识别号
	 */
	public String jsdwsbh;
	/**
	 * 用地规划许可证号码
	 */
	public String ydghxkzhm;
	/**
	 * 用地规划许可证发证机关
	 */
	public String ydghxkzfzjg;
	/**
	 * 容积率
	 */
	public String rjl;
	/**
	 * 规划总建筑面积
	 */
	public String ghzjzmj;
	/**
	 * 其中住宅建筑面积
	 */
	public String qzzzjzmj;
	/**
	 * 其中公共建筑面积
	 */
	public String qzggjzmj;
	/**
	 * 项目总投资
	 */
	public String xmztz;
	/**
	 * 工程总造价
	 */
	public String gczzj;
	/**
	 * 开工时间
	 */
	public String kgsj;
	/**
	 * 预计竣工时间
	 */
	public String yjjgsj;
	/**
	 * 预计售房时间
	 */
	public String yjsfsj;
	/**
	 * 项目所在地税务机关
	 */
	public String xmszdswjgDm;
	/**
	 * 项目管理起始日期
	 */
	public String xmglqsrq;
	/**
	 * 受赠单位识别号
	 */
	public String szdwsbh;
	/**
	 * 捐赠意向书编号
	 */
	public String jzyxsbh;
	/**
	 * 债权人识别号
	 */
	public String zqrsbh;
	/**
	 * 抵债合同书编号
	 */
	public String dzhtsbh;
	
	//投资方信息
	/**
	 * 投资方(合伙人)
	 */
	public String tzfhhhrmc;
	/**
	 * 投资方经济性质
	 */
	public String tzfjjxzDm;
	/**
	 * 投资比例
	 */
	public String tzbl;
	/**
	 * 投资额
	 */
	public String tze;
	/**
	 * 国家或地区
	 */
	public String gjhdqszDm;
	/**
	 * 投资方(合伙人)证件类型
	 */
	public String tzfhhhrzjzlDm;
	/**
	 * 投资方(合伙人)证件号码
	 */
	public String tzfhhhrzjhm;
	
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getSfzrdxx(TaxListData tl){
		// Builds 15 entries. The first two read the code fields zsxmDm and zspmDm, not the name
		// fields zsxmmc and zspmmc, so the list shows whatever code text the record holds in those
		// fields.
		List<Function> pisdf = new ArrayList<Function>();
			// tl must not be null: the first field read on this line would throw
			// NullPointerException before any list entry exists. Building the objects in this
			// order has no effect; only the add sequence below fixes positions, which puts 征收代理方式
			// last rather than next to 征收方式.
			Function zsxnDm= new Function("征收项目",tl.zsxmDm);Function zspmDm = new Function("征收品目",tl.zspmDm);Function rdyxqqf=new Function("认定有效期起",tl.rdyxqq);Function rdyxqzf=new Function("认定有效期止",tl.rdyxqz);Function hyDm= new Function("行业",tl.hyDm);Function sbqxDm= new Function("申报期限",tl.sbqxDm);Function nsqxDm=new Function("纳税期限",tl.nsqxDm);Function zslhdwse= new Function("征收率",tl.zslhdwse);Function zsfsDm=new Function("征收方式",tl.zsfsDm);Function yskmDm1=new Function("预算科目",tl.yskmDm);Function ysjcDm1= new Function("预算级次",tl.ysjcDm);Function ysfpblDm=new Function("预算分配比例",tl.ysfpblDm);Function gkDm= new Function("国库",tl.gkDm);Function jkqxDm=new Function("缴款期限",tl.jkqxDm);Function zsdlfsDm=new Function("征收代理方式",tl.zsdlfsDm);	
			pisdf.add(zsxnDm);
			pisdf.add(zspmDm);
			pisdf.add(rdyxqqf);
			pisdf.add(rdyxqzf);
			pisdf.add(hyDm);
			pisdf.add(sbqxDm);
			pisdf.add(nsqxDm);
			pisdf.add(zslhdwse);
			pisdf.add(zsfsDm);		
			pisdf.add(yskmDm1);
			pisdf.add(ysjcDm1);
			pisdf.add(ysfpblDm);
			pisdf.add(gkDm);
			pisdf.add(jkqxDm);
			pisdf.add(zsdlfsDm);
		return pisdf;
	}


	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getDeposit(TaxListData tl){
		// Builds 13 bank account entries. The last two read the shared validity fields yxqq and
		// yxqz, which getJaxx, getKfxxdj, getTzfxx, getCbxxcx, getfwxxcx and getTdxxcx also show
		// under the same labels.
		List<Function> deposit = new ArrayList<Function>();
			Function yhzhxzDm = new Function("银行账户性质",tl.yhzhxzDm);
			Function yhzh = new Function("银行账号",tl.yhzh);
			Function yhkhdjzh = new Function("银行开户登记证号", tl.yhkhdjzh);
			Function ffrq = new Function("发放日期",tl.ffrq);
			Function yhhbdm = new Function("银行行别",tl.yhhbDm);
			Function yhyywdDm = new Function("银行营业网点",tl.yhyywdDm);
			Function hbszDm = new Function("货币种类",tl.hbszDm);
			Function jszhbz = new Function("缴税账户标志",tl.jszhbz);
			Function tszhbz = new Function("退税账户标志",tl.tszhbz);
			Function shbxfjfzhbz = new Function("社会保险费缴费账户标志",tl.shbxfjfzhbz);
			Function shbxftfzhbz = new Function("社会保险费退费账户标志",tl.shbxftfzhbz);
			Function yxrqq = new Function("有效期起",tl.yxqq);
			Function yxrqz = new Function("有效期止",tl.yxqz);
		// The four account flags, such as 缴税账户标志, go in as stored text; unlike getCbxxcx, this
		// builder maps no flag to 是 or 否.
		deposit.add(yhzhxzDm);
		deposit.add(yhzh);
		deposit.add(yhkhdjzh);
		deposit.add(ffrq);
		deposit.add(yhhbdm);
		deposit.add(yhyywdDm);
		deposit.add(hbszDm);
		deposit.add(jszhbz);
		deposit.add(tszhbz);
		deposit.add(shbxfjfzhbz);
		deposit.add(shbxftfzhbz);
		deposit.add(yxrqq);
		deposit.add(yxrqz);
		return deposit;
	}	

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getSbqsxx(TaxListData tl){
		// Builds 8 arrears entries. Its period labels read 费款所属期 and take the lowercase skssqq and
		// skssqz fields, whereas the income tax builders read skssqQ and skssqZ, so a record
		// filled only in the capitalised pair gives null periods here.
		List<Function> sbqsxx = new ArrayList<Function>();
			// jkqx is the plain text field, not the code field jkqxDm that getSfzrdxx uses, and se
			// feeds the 欠费金额 label.
			Function zsxmDm=new Function("征收项目",tl.zsxmDm);Function zspmDm=new Function("征收品目",tl.zspmDm);Function skssqQ=new Function("费款所属期起",tl.skssqq);Function skssqZ=new Function("费款所属期止",tl.skssqz);Function jkqx=new Function("缴款期限",tl.jkqx);Function kprq=new Function("开票日期",tl.kprq);Function sksxmc =new Function("申报属性",tl.sksxmc);Function se=new Function("欠费金额",tl.se);		
			sbqsxx.add(zsxmDm);
			sbqsxx.add(zspmDm);
			sbqsxx.add(skssqQ);
			sbqsxx.add(skssqZ);		
			sbqsxx.add(jkqx);
			sbqsxx.add(kprq);
			sbqsxx.add(sksxmc);
			sbqsxx.add(se);
		return sbqsxx;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getJaxx(TaxListData tl){
		// Builds 17 construction project entries. The local named ssswjgDm actually carries
		// xmswjgDm under 项目所在区县; the record's ssswjgDm field is not read by this builder.
		List<Function> jaxx = new ArrayList<Function>();
			Function ssswjgDm=new Function("项目所在区县",tl.xmswjgDm);Function gcxmbh=new Function("工程项目编号",tl.gcxmbh);Function gcxmmc=new Function("工程项目名称",tl.gcxmmc);Function gcxmdz=new Function("工程项目地址",tl.gcxmdz);Function kgrq=new Function("开工日期",tl.kgrq);Function jgrq=new Function("竣工日期",tl.jgrq);
			Function xmys=new Function("项目预算",tl.xmys);Function jzmj=new Function("建筑面积",tl.jzmj);Function jzycbfsDm=new Function("承包方式",tl.jzycbfsDm);
			Function jsdwnsrsbh=new Function("建设单位纳税人识别号",tl.jsdwnsrsbh);Function jsdwmc1=new Function("建设单位名称",tl.jsdwmc);Function ssglyDm=new Function("税收管理员",tl.ssglyDm);Function xmfzrxm=new Function("项目负责人姓名",tl.xmfzrxm);Function xmfzrlxfs=new Function("项目负责人联系方式",tl.xmfzrlxfs);Function yxqq=new Function("有效期起",tl.yxqq);
			Function yxqz=new Function("有效期止",tl.yxqz);
			Function sbyye = new Function("项目累计申报营业",tl.sbyye);
		// Positions come from this add order: the 17 entries follow the construction order, ending
		// with 项目累计申报营业 after the validity dates.
		jaxx.add(ssswjgDm);
		jaxx.add(gcxmbh);
		jaxx.add(gcxmmc);
		jaxx.add(gcxmdz);
		jaxx.add(kgrq);
		jaxx.add(jgrq);
		jaxx.add(xmys);
		jaxx.add(jzmj);
		jaxx.add(jzycbfsDm);
		jaxx.add(jsdwnsrsbh);
		jaxx.add(jsdwmc1);
		jaxx.add(ssglyDm);
		jaxx.add(xmfzrxm);
		jaxx.add(xmfzrlxfs);
		jaxx.add(yxqq);
		jaxx.add(yxqz);
		jaxx.add(sbyye);
	return jaxx;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getKfxxdj(TaxListData tl){
		// Builds 29 real estate project entries, the longest list here. jsdwmc is shared with
		// getJaxx and zgswskfjDm with getDjbgxx, both under identical labels, so one value appears
		// the same way in either list.
		List<Function> kfxxdj = new ArrayList<Function>();
			Function bdcxmbh=new Function("不动产项目编号",tl.bdcxmbh);Function bdcxmmc=new Function("不动产项目名称",tl.bdcxmmc);Function zgswjDm=new Function("主管税务局代码",tl.zgswjDm);Function zgswskfjDm=new Function("主管税务所(科、分局)",tl.zgswskfjDm);Function bdcxmdz=new Function("不动产项目地址",tl.bdcxmdz);
			Function kfdwsbh=new Function("开发单位识别号",tl.kfdwsbh);Function kfdwmc=new Function("开发单位名称",tl.kfdwmc);Function jsdwsbh=new Function("建设单位识别号",tl.jsdwsbh);Function jsdwmc=new Function("建设单位名称",tl.jsdwmc);
			Function ydghxkzhm=new Function("用地规划许可证号码",tl.ydghxkzhm);Function ydghxkzfzjg=new Function("用地规划许可证发证机关",tl.ydghxkzfzjg);Function rjl=new Function("容积率",tl.rjl);Function ghzjzmj=new Function("规划总建筑面积",tl.ghzjzmj);Function qzzzjzmj=new Function("其中住宅建筑面积",tl.qzzzjzmj);Function qzggjzmj=new Function("其中公共建筑面积",tl.qzggjzmj);
			Function xmztz=new Function("项目总投资",tl.xmztz);Function gczzj=new Function("工程总造价",tl.gczzj);Function kgsj=new Function("开工时间",tl.kgsj);Function yjjgsj=new Function("预计竣工时间",tl.yjjgsj);Function yjsfsj=new Function("预计售房时间",tl.yjsfsj);Function xmszdswjgDm=new Function("项目所在地税务机关",tl.xmszdswjgDm);Function xmglqsrq=new Function("项目管理起始日期",tl.xmglqsrq);
			Function szdwsbh=new Function("受赠单位识别号",tl.szdwsbh);Function jzyxsbh=new Function("捐赠意向书编号",tl.jzyxsbh);Function zqrsbh=new Function("债权人识别号",tl.zqrsbh);Function dzhtsbh=new Function("抵债合同书编号",tl.dzhtsbh);Function bz=new Function("备注",tl.bz);Function yxqq=new Function("有效期起",tl.yxqq);Function yxqz=new Function("有效期止",tl.yxqz);
		// Figures such as 容积率, 项目总投资 and 工程总造价 stay unformatted strings; getGrzffcsxxcx is the
		// only builder that reformats a number.
		kfxxdj.add(bdcxmbh);
		kfxxdj.add(bdcxmmc);
		kfxxdj.add(zgswjDm);
		kfxxdj.add(zgswskfjDm);
		kfxxdj.add(bdcxmdz);
		kfxxdj.add(kfdwsbh);
		kfxxdj.add(kfdwmc);
		kfxxdj.add(jsdwsbh);
		kfxxdj.add(jsdwmc);
		kfxxdj.add(ydghxkzhm);
		kfxxdj.add(ydghxkzfzjg);
		kfxxdj.add(rjl);
		kfxxdj.add(ghzjzmj);
		kfxxdj.add(qzzzjzmj);
		kfxxdj.add(qzggjzmj);
		kfxxdj.add(xmztz);
		kfxxdj.add(gczzj);
		kfxxdj.add(kgsj);
		kfxxdj.add(yjjgsj);
		kfxxdj.add(yjsfsj);
		kfxxdj.add(xmszdswjgDm);
		kfxxdj.add(xmglqsrq);
		kfxxdj.add(szdwsbh);
		kfxxdj.add(jzyxsbh);
		kfxxdj.add(zqrsbh);
		kfxxdj.add(dzhtsbh);
		kfxxdj.add(bz);
		kfxxdj.add(yxqq);
		kfxxdj.add(yxqz);
	return kfxxdj;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getDjbgxx(TaxListData tl){
		// Builds 10 registration change entries. Unlike getfwxxcx, getClxxcx and getTdxxcx, the
		// taxpayer number and name come from the record's own nsrsbh and nsrmc, not from
		// parameters.
		List<Function> djbgxx = new ArrayList<Function>();
			// The locals jydd and zjhm hold scjydz and scjydlxdh, the business address and its
			// phone, so their names do not match the fields they read.
			Function nsrsbh1=new Function("纳税人识别号",tl.nsrsbh);Function nsrmc1= new Function("纳税人名称",tl.nsrmc);Function jydd =new Function("生产经营地址",tl.scjydz);Function zjhm = new Function("生产经营地联系电话",tl.scjydlxdh);Function bgxmDm= new Function("变更项目",tl.bgxmDm);Function bgqnr= new Function("变更前内容",tl.bgqnr);
			Function bghnr = new Function("变更后内容",tl.bghnr);Function lrrDm= new Function("录入人",tl.lrrDm);
			Function lrrq = new Function("录入日期",tl.lrrq);
			Function zgswskfjDm = new Function("主管税务所(科、分局)",tl.zgswskfjDm);
		// 录入人 shows lrrDm exactly as stored, without looking up a name.
		djbgxx.add(nsrsbh1);
		djbgxx.add(nsrmc1);
		djbgxx.add(jydd);
		djbgxx.add(zjhm);		
		djbgxx.add(bgxmDm);
		djbgxx.add(bgqnr);
		djbgxx.add(bghnr);
		djbgxx.add(lrrDm);
		djbgxx.add(lrrq);
		djbgxx.add(zgswskfjDm);
	return djbgxx;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getTzfxx(TaxListData tl){
		// Builds 14 investor entries. dz is the same address field that getClxxcx shows for a
		// vehicle, so a record used for both lists shows one address in each.
		List<Function> tzfxx = new ArrayList<Function>();
			Function tzfhhhrmc=new Function("投资方(合伙人)",tl.tzfhhhrmc);Function tzfjjxzDm=new Function("投资方经济性质",tl.tzfjjxzDm);Function tzbl=new Function("投资比例",tl.tzbl);Function tze=new Function("投资额",tl.tze);Function gjhdqszDm=new Function("国家或地区",tl.gjhdqszDm);Function dz=new Function("地址",tl.dz);
			Function tzfhhhrzjzlDm=new Function("投资方(合伙人)证件类型",tl.tzfhhhrzjzlDm);Function tzfhhhrzjhm=new Function("投资方(合伙人)证件号码",tl.tzfhhhrzjhm);Function yxqq=new Function("有效期起",tl.yxqq);Function yxqz=new Function("有效期止",tl.yxqz);
			Function xgrDm=new Function("修改人",tl.xgrDm);Function lrrq=new Function("录入日期",tl.lrrq);Function lrrDm=new Function("录入人",tl.lrrDm);Function xgrq=new Function("修改日期",tl.xgrq);
		// The closing audit entries run 修改人, 录入日期, 录入人, 修改日期; that interleaving comes only from
		// these adds.
		tzfxx.add(tzfhhhrmc);
		tzfxx.add(tzfjjxzDm);
		tzfxx.add(tzbl);
		tzfxx.add(tze);
		tzfxx.add(gjhdqszDm);
		tzfxx.add(dz);
		tzfxx.add(tzfhhhrzjzlDm);
		tzfxx.add(tzfhhhrzjhm);
		tzfxx.add(yxqq);
		tzfxx.add(yxqz);
		tzfxx.add(xgrDm);
		tzfxx.add(lrrq);
		tzfxx.add(lrrDm);
		tzfxx.add(xgrq);
	return tzfxx;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getGrsdskjsbcx(TaxListData tl){
		// Builds 20 income tax entries over the same fields, in the same order, as getgrsdszxsbcx;
		// apart from small label differences, only the last label differs, 扣缴义务人名称 here against
		// 纳税人名称 there, both reading nsrmc.
		List<Function> grsdszxsbcx = new ArrayList<Function>();
			// The locals skssqq and skssqz are filled from the capitalised fields skssqQ and
			// skssqZ, not from the lowercase fields that getSbqsxx, getSbxxcx and getGrzffcsxxcx
			// read.
			Function zspmDm = new Function("征收品目",tl.zspmDm);Function sdqjQ=new Function("所得期间起",tl.sdqjq);Function sdqjZ = new Function("所得期间止",tl.sdqjz);Function skssqq=new Function("税款所属期起",tl.skssqQ);Function skssqz=new Function("税款所属期止",tl.skssqZ);Function sl1=new Function("税率",tl.sl1);Function sre=new Function("收入额",tl.sre);
			Function mssre=new Function("免税收入额",tl.mssre);Function ynssde=new Function("应纳税所得额",tl.ynssde);Function ynse=new Function("应纳税额",tl.ynse);Function ybtse=new Function("应补(退)税额",tl.ybtse);Function jmse=new Function("减免税额",tl.jmse);Function sjjnse=new Function("实际纳税额",tl.sjjnse);
			Function ylbxje=new Function("养老保险额",tl.ylbxje);Function yilbxje=new Function("医疗保险额",tl.yilbxje);Function sybxje=new Function("失业保险额",tl.sybxje);Function zfgjjje=new Function("住房公积金金额",tl.zfgjjje);Function ccyzje=new Function("财产原值金额",tl.ccyzje);Function yxkcdfye=new Function("允许扣除的费用额",tl.yxkcdfye);
			Function nsrmc2=new Function("扣缴义务人名称",tl.nsrmc);
			
			grsdszxsbcx.add(zspmDm);
			grsdszxsbcx.add(sdqjQ);
			grsdszxsbcx.add(sdqjZ);			
			grsdszxsbcx.add(skssqq);
			grsdszxsbcx.add(skssqz);
			grsdszxsbcx.add(sl1);			
			grsdszxsbcx.add(sre);
			grsdszxsbcx.add(mssre);
			grsdszxsbcx.add(ynssde);
			grsdszxsbcx.add(ynse);			
			grsdszxsbcx.add(ybtse);
			grsdszxsbcx.add(jmse);
			grsdszxsbcx.add(sjjnse);
			grsdszxsbcx.add(ylbxje);
			grsdszxsbcx.add(yilbxje);
			grsdszxsbcx.add(sybxje);
			grsdszxsbcx.add(zfgjjje);
			grsdszxsbcx.add(ccyzje);
			grsdszxsbcx.add(yxkcdfye);
			grsdszxsbcx.add(nsrmc2);
	return grsdszxsbcx;
	}
	
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getGrzffcsxxcx(TaxListData tl){
		// Builds 8 entries from the name fields zsxmmc, zspmmc and zszmmc rather than the code
		// fields, plus the lowercase period fields.
		List<Function> grzffcsxxcx = new ArrayList<Function>();
			Function zsxmmc=new Function("征收项目",tl.zsxmmc);Function zspmmc=new Function("征收品目",tl.zspmmc);Function zszmmc=new Function("征收子目",tl.zszmmc);Function skssqq=new Function("所属期起",tl.skssqq);Function skssqz=new Function("所属期止",tl.skssqz);Function sbrq1=new Function("申报日期",tl.sbrq1);
			// 凭证序号以纯数字形式显示，避免科学计数法；没有或不是数字时原样显示
			String pzxh=tl.pzxh;
			// new BigDecimal throws NullPointerException for a null pzxh and NumberFormatException
			// for non-numeric text; both are RuntimeException, so pzxh keeps the raw value. For
			// "1.2E+5" the result is "120000"; for "00123" it is "123", so leading zeros are
			// dropped.
			try {
				pzxh=new BigDecimal(tl.pzxh).toPlainString();
			} catch (RuntimeException e) {
			}
			// ybtse is labelled 应缴纳税额 here, while the income tax builders label the same field
			// 应补(退)税额.
			Function pzbh=new Function("凭证编号",pzxh);Function ybtse=new Function("应缴纳税额",tl.ybtse);
		grzffcsxxcx.add(zsxmmc);
		grzffcsxxcx.add(zspmmc);
		grzffcsxxcx.add(zszmmc);
		grzffcsxxcx.add(skssqq);
		grzffcsxxcx.add(skssqz);
		grzffcsxxcx.add(sbrq1);
		grzffcsxxcx.add(pzbh);
		grzffcsxxcx.add(ybtse);
	return grzffcsxxcx;
	}
	
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getfwxxcx(TaxListData tl,String nsrsbh,String nsrmc){
		// Builds 18 house entries. The taxpayer pair comes from the parameters rather than from
		// tl, and always takes the first two positions.
		List<Function> fwxxcx = new ArrayList<Function>();
		Function nsrsbh1;
		Function nsrmc1;
			// Only nsrsbh picks the branch: when it is null, both entries get the literal "1" even
			// if nsrmc was given; when it is set, nsrmc is used as passed, null included.
			if(nsrsbh==null){
			nsrsbh1=new Function("纳税人识别号","1");
			nsrmc1=new Function("纳税人名称","1");
			}else{
			nsrsbh1=new Function("纳税人识别号", nsrsbh);
			nsrmc1=new Function("纳税人名称", nsrmc);
			}
			// tdsybh appears with the same label in getTdxxcx, and nynse feeds 年应纳税额 here as in
			// getCbxxcx and getTdxxcx.
			Function fybh=new Function("房源编号",tl.fybh);Function fwcqzsh=new Function("房屋产权证书号",tl.fwcqzsh);Function zyfwzldz=new Function("房屋坐落地",tl.zyfwzldz);Function tdsybh=new Function("土地税源编号",tl.tdsybh);Function fcyz=new Function("房产原值",tl.fcyz);Function zyfwysyz=new Function("自用房屋应税原值",tl.zyfwysyz);
			Function zyfwmsyz=new Function("自用房屋免税原值",tl.zyfwmsyz);Function zynnse=new Function("年应纳税额",tl.nynse);Function bz=new Function("备注",tl.bz);Function zyfwbz=new Function("自用房屋标志",tl.zyfwbz);Function czfwnzjsr=new Function("出租房屋年租金收入",tl.czfwnzjsr);Function yxqq1=new Function("有效期起",tl.yxqq);
			Function yxqz1=new Function("有效期止",tl.yxqz);Function jdxzDm=new Function("街道乡镇",tl.jdxzDm);Function fclxDm=new Function("房产类型",tl.fclxDm);Function fwmj=new Function("房屋面积",tl.fwmj);
		// Positions follow this add order, not the construction order above; the validity dates
		// come near the end, before 街道乡镇, 房产类型 and 房屋面积.
		fwxxcx.add(nsrsbh1);
		fwxxcx.add(nsrmc1);
		fwxxcx.add(fybh);
		fwxxcx.add(fwcqzsh);
		fwxxcx.add(zyfwzldz);		
		fwxxcx.add(tdsybh);
		fwxxcx.add(fcyz);
		fwxxcx.add(zyfwysyz);
		fwxxcx.add(zyfwmsyz);
		fwxxcx.add(zynnse);		
		fwxxcx.add(bz);
		fwxxcx.add(zyfwbz);
		fwxxcx.add(czfwnzjsr);
		fwxxcx.add(yxqq1);		
		fwxxcx.add(yxqz1);
		fwxxcx.add(jdxzDm);
		fwxxcx.add(fclxDm);
		fwxxcx.add(fwmj);		
	return fwxxcx;
	}
	
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getzxsbcx(TaxListData tl){
		// Builds 19 entries over the same fields as getgrsdszxsbcx minus the name, but with 征收品目
		// moved to fifth place, after the four period entries.
		List<Function> zxsbcx = new ArrayList<Function>();
			Function sdqjQ=new Function("所得期间起",tl.sdqjq);Function sdqjZ = new Function("所得期间止",tl.sdqjz);Function skssqq=new Function("税款所属期起",tl.skssqQ);Function skssqz=new Function("税款所属期止",tl.skssqZ);Function zspmDm = new Function("征收品目",tl.zspmDm);Function sl1=new Function("税率",tl.sl1);
			
			Function sre=new Function("收入额",tl.sre);Function mssre=new Function("免税收入额",tl.mssre);Function ynssde=new Function("应纳税所得额",tl.ynssde);Function ynse=new Function("应纳税额",tl.ynse);Function ybtse=new Function("应补(退)税额",tl.ybtse);Function jmse=new Function("减免税额",tl.jmse);
			Function sjjnse=new Function("实际纳税额",tl.sjjnse);Function ylbxje=new Function("养老保险额",tl.ylbxje);Function yilbxje=new Function("医疗保险额",tl.yilbxje);Function sybxje=new Function("失业保险额",tl.sybxje);Function zfgjjje=new Function("住房公积金金额",tl.zfgjjje);Function ccyzje=new Function("财产原值金额",tl.ccyzje);
			Function yxkcdfye=new Function("允许扣除的费用额",tl.yxkcdfye);
			
			
			// Periods from sdqjq/sdqjz come before the capitalised skssqQ/skssqZ periods, and the
			// deduction amounts close the list.
			zxsbcx.add(sdqjQ);
			zxsbcx.add(sdqjZ);
			zxsbcx.add(skssqq);			
			zxsbcx.add(skssqz);
			zxsbcx.add(zspmDm);
			zxsbcx.add(sl1);			
			zxsbcx.add(sre);
			zxsbcx.add(mssre);
			zxsbcx.add(ynssde);
			zxsbcx.add(ynse);			
			zxsbcx.add(ybtse);
			zxsbcx.add(jmse);
			zxsbcx.add(sjjnse);
			zxsbcx.add(ylbxje);			
			zxsbcx.add(yilbxje);
			zxsbcx.add(sybxje);
			zxsbcx.add(zfgjjje);
			zxsbcx.add(ccyzje);			
			zxsbcx.add(yxkcdfye);
	return zxsbcx;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getgrsdszxsbcx(TaxListData tl){
		// Builds 20 entries matching getGrsdskjsbcx field for field and in order; the closing
		// nsrmc entry is labelled 纳税人名称 here.
		List<Function> grsdszxsbcx = new ArrayList<Function>();
			Function zspmDm = new Function("征收品目",tl.zspmDm);Function sdqjQ=new Function("所得期间期起",tl.sdqjq);Function sdqjZ = new Function("所得期间止",tl.sdqjz);Function skssqq=new Function("税款所属期起",tl.skssqQ);Function skssqz=new Function("税款所属期止",tl.skssqZ);Function sl1=new Function("税率",tl.sl1);Function sre=new Function("收入额",tl.sre);
			Function mssre=new Function("免税收入额",tl.mssre);Function ynssde=new Function("应纳税所得额",tl.ynssde);Function ynse=new Function("应纳税额",tl.ynse);Function ybtse=new Function("应补(退)税额",tl.ybtse);Function jmse=new Function("减免税额",tl.jmse);Function sjjnse=new Function("实际纳税额",tl.sjjnse);
			Function ylbxje=new Function("养老保险额",tl.ylbxje);Function yilbxje=new Function("医疗保险额",tl.yilbxje);Function sybxje=new Function("失业保险额",tl.sybxje);Function zfgjjje=new Function("住房公积金金额",tl.zfgjjje);Function ccyzje=new Function("财产原值金额",tl.ccyzje);Function yxkcdfye=new Function("允许扣除的费用额",tl.yxkcdfye);
			// nsrmc is read from the record, so this builder needs the name filled in tl rather
			// than passed separately.
			Function nsrmc2=new Function("纳税人名称",tl.nsrmc);
			grsdszxsbcx.add(zspmDm);
			grsdszxsbcx.add(sdqjQ);
			grsdszxsbcx.add(sdqjZ);			
			grsdszxsbcx.add(skssqq);
			grsdszxsbcx.add(skssqz);
			grsdszxsbcx.add(sl1);			
			grsdszxsbcx.add(sre);
			grsdszxsbcx.add(mssre);
			grsdszxsbcx.add(ynssde);
			grsdszxsbcx.add(ynse);			
			grsdszxsbcx.add(ybtse);
			grsdszxsbcx.add(jmse);
			grsdszxsbcx.add(sjjnse);
			grsdszxsbcx.add(ylbxje);
			grsdszxsbcx.add(yilbxje);
			grsdszxsbcx.add(sybxje);
			grsdszxsbcx.add(zfgjjje);
			grsdszxsbcx.add(ccyzje);
			grsdszxsbcx.add(yxkcdfye);
			grsdszxsbcx.add(nsrmc2);
	return grsdszxsbcx;
	}

	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getSbxxcx(TaxListData tl){
		// Builds 6 entries from the original filing fields ysbrq, yzpzzlDm and ysbynse, plus
		// zsxmmc and the lowercase period fields skssqq and skssqz.
		List<Function> sbsxcx=new ArrayList<Function>();		
			Function sbrq = new Function("原申报表日期",tl.ysbrq);Function sbzl = new Function("申报表种类",tl.yzpzzlDm);Function zsxm = new Function("征收项目",tl.zsxmmc);Function sksqq = new Function("所属期起",tl.skssqq);Function sksqz =new Function("所属期止",tl.skssqz);Function ynsje = new Function("原申报应纳税额",tl.ysbynse);	
			sbsxcx.add(sbrq);
			sbsxcx.add(sbzl);
			sbsxcx.add(zsxm);
			sbsxcx.add(sksqq);
			sbsxcx.add(sksqz);
			sbsxcx.add(ynsje);
		return sbsxcx;
	}


	
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getCbxxcx(TaxListData tl){
		// Builds 20 vessel entries. The budget, treasury and period code fields are shown as
		// stored, with no lookup.
		List<Function> cbxxcx=new ArrayList<Function>();
			Function cbpzhm= new Function("船舶牌照号码",tl.cbpzhm);Function cbjdw=new Function("船舶净吨位",tl.cbjdw);Function cblxDm1=new Function("船舶类型",tl.cblxDm1);Function cbmc=new Function("船舶名称",tl.cbmc);Function nynse=new Function("年应纳税额",tl.nynse);
			Function bz  = new Function("备注",tl.bz);Function yxqq =new Function("有效期起",tl.yxqq);Function yxqz= new Function("有效期止",tl.yxqz);Function zspmDm = new Function("征收品目",tl.zspmDm);
			Function ssswjgDm = new Function("所属税务机关",tl.ssswjgDm);Function xzqhszDm = new Function("行政区划",tl.xzqhszDm);Function jdxzDm1 = new Function("街道乡镇",tl.jdxzDm);Function nsqxDm1 = new Function("纳税期限",tl.nsqxDm);Function sbqxDm1 = new Function("申报期限",tl.sbqxDm);Function ysfpblDm = new Function("预算分配比例",tl.ysfpblDm);
			// TextUtils.equals compares without failing on null, so only exactly "Y" shows 是; "y",
			// "N", an empty string or null all show 否.
			Function ysjcDm = new Function("预算级次",tl.ysjcDm);Function gkDm = new Function("国库",tl.gkDm);Function sl = new Function("税率",tl.sl1);Function yxbz=new Function("有效标志",TextUtils.equals("Y", tl.yxbz)?"是":"否");Function cbsybh=new Function("船舶税源编码",tl.cbsybh);
			cbxxcx.add(cbpzhm);
			cbxxcx.add(cbjdw);
			cbxxcx.add(cblxDm1);			
			cbxxcx.add(cbmc);
			cbxxcx.add(nynse);
			cbxxcx.add(bz);			
			cbxxcx.add(yxqq);
			cbxxcx.add(yxqz);
			cbxxcx.add(zspmDm);			
			cbxxcx.add(ssswjgDm);
			cbxxcx.add(xzqhszDm);
			cbxxcx.add(jdxzDm1);			
			cbxxcx.add(nsqxDm1);
			cbxxcx.add(sbqxDm1);
			cbxxcx.add(ysfpblDm);			
			cbxxcx.add(ysjcDm);
			cbxxcx.add(gkDm);
			cbxxcx.add(sl);	
			
			// The mapped flag and the vessel source number close the list, after 税率.
			cbxxcx.add(yxbz);
			cbxxcx.add(cbsybh);
		return cbxxcx;		
	}
	
	
		
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @return
	 */
	public static List<Function> getClxxcx(TaxListData tl,String nsrsbh,String nsrmc){
		// Builds 8 vehicle entries, with the taxpayer pair from the parameters first and the
		// vehicle fields after it.
		List<Function> clxxcx=new ArrayList<Function>();
		Function nsrsbh1;
		Function nsrmc1;
			// Same rule as getfwxxcx: a null nsrsbh puts "1" in both identity entries and ignores
			// nsrmc.
			if(nsrsbh==null){
			nsrsbh1=new Function("纳税人识别号","1");
			nsrmc1=new Function("纳税人名称","1");
			}else{
			nsrsbh1=new Function("纳税人识别号", nsrsbh);
			nsrmc1=new Function("纳税人名称", nsrmc);
			}
				// dz is the address field that getTzfxx also shows, so a vehicle list and an
				// investor list built from one record show the same address.
				Function clsbdh_new = new Function("车辆识别代码",tl.clsbdh);Function fdjhm =new Function("发动机号码",tl.fdjhm);Function clcp= new Function("车辆厂牌",tl.clcp);Function zypz = new Function("主要配置",tl.zypz);Function gzrq= new Function("购置日期",tl.gzrq);Function dz= new Function("地址",tl.dz); 
				
			clxxcx.add(nsrsbh1);
			clxxcx.add(nsrmc1);
			clxxcx.add(clsbdh_new);			
			clxxcx.add(fdjhm);
			clxxcx.add(clcp);
			clxxcx.add(zypz);			
			clxxcx.add(gzrq);
			clxxcx.add(dz);
		return clxxcx;
	}

	
	
	
	/**
	 * 获取转化时需要的字段和字面值
	 * @param tl
	 * @param nsrsbh
	 * @param nsrmc
	 * @return
	 */
	public static List<Function> getTdxxcx(TaxListData tl,String nsrsbh,String nsrmc){
		// Builds 20 land entries, with the taxpayer pair from the parameters in the first two
		// positions.
		List<Function> tdxxcx=new ArrayList<Function>();
		Function nsrsbh1;
		Function nsrmc1;
			// A null nsrsbh puts "1" in both identity entries; otherwise nsrmc is used as passed,
			// even when null.
			if(nsrsbh==null){
			nsrsbh1=new Function("纳税人识别号","1");
			nsrmc1=new Function("纳税人名称","1");
			}else{
			nsrsbh1=new Function("纳税人识别号", nsrsbh);
			nsrmc1=new Function("纳税人名称", nsrmc);
			}
			// Some locals do not match their fields: zytdbj reads zytdbz, zytdmj reads zyystdmj
			// and zytddj reads zymstdmj, so go by the field names when editing.
			Function zytdbj = new Function("自用土地标志",tl.zytdbz);Function tdsybh = new Function("土地税源编号",tl.tdsybh);Function zytdzldz = new Function("自用土地坐落地址",tl.zytdzldz);Function tddjDm = new Function("土地等级",tl.tddjDm);Function tdmj= new Function("土地面积",tl.tdmj);
			Function zytdmj = new Function("自用应税土地面积",tl.zyystdmj);Function zytddj = new Function("自用免税土地面积",tl.zymstdmj);Function tdbzf = new Function("自用土地每平方米税额",tl.zytdmpfmse);Function zynjse = new Function("年应纳税额",tl.nynse);
			// yxbz goes in raw here, so a stored "Y" shows as "Y" rather than 是 as in getCbxxcx.
			// tdsyqmj feeds two entries, 自用土地土地使用 here and 土地使用权面积 on the next line, so both
			// always show the same value. rdzszh carries qh under 丘号.
			Function bz = new Function("备注",tl.bz);Function yxkssj =new Function("有效期起",tl.yxqq);Function yxjssj= new Function("有效期止",tl.yxqz);Function yxbz= new Function("有效标志",tl.yxbz);Function rdzszh = new Function("丘号",tl.qh);Function tdsymj = new Function("自用土地土地使用",tl.tdsyqmj);
			Function tdzffdw=new Function("土地使用证发放单位",tl.tdsyzffdw);Function tdsyqmj = new Function("土地使用权面积",tl.tdsyqmj);Function jdxzDm = new Function("街道乡镇", tl.jdxzDm);
			
			// The identity pair comes first, as in getfwxxcx and getClxxcx; the rest follows the
			// add order, ending with 街道乡镇.
			tdxxcx.add(nsrsbh1);
			tdxxcx.add(nsrmc1);
			tdxxcx.add(zytdbj);			
			tdxxcx.add(tdsybh);
			tdxxcx.add(zytdzldz);
			tdxxcx.add(tddjDm);			
			tdxxcx.add(tdmj);
			tdxxcx.add(zytdmj);
			tdxxcx.add(zytddj);			
			tdxxcx.add(tdbzf);
			tdxxcx.add(zynjse);
			tdxxcx.add(bz);
			tdxxcx.add(yxkssj);			
			tdxxcx.add(yxjssj);
			tdxxcx.add(yxbz);
			tdxxcx.add(rdzszh);			
			tdxxcx.add(tdsymj);
			tdxxcx.add(tdzffdw);
			tdxxcx.add(tdsyqmj);
			tdxxcx.add(jdxzDm);
			
		return tdxxcx;
	}



}

/*
 * Holds one taxpayer's registration, finance and operation-status record as public string fields,
 * and turns it into ordered lists of label/value Function entries. Each of the four static
 * builders reads its own subset of the fields, pairs each field with a fixed Chinese label, and
 * returns a new ArrayList in the order the entries were added. The builders share no state and can
 * be called in any order. They only read the record, never change it, and pass each field value
 * through unchanged, null included.
 */
package com.solreto.dzsj_nsr.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a public, mutable String with no validation, so codes, dates, head counts and
 * capital amounts are all kept as text exactly as they were set; callers fill and read the fields
 * directly.
 */
public class TaxPersonalData implements Serializable {
	/**
	 * A fixed serialization id keeps data serialized earlier readable after compatible edits to
	 * the field list; changing it breaks deserialization of older data.
	 */
	private static final long serialVersionUID = 8907225619674623899L;
	public String djzclxDm;//登记注册类型
	public String nsrsbh;//纳税人识别号
	public String nsrmc;//纳税人名称
	public String jdxzDm;//街道乡镇
	public String hsfsDm;//核算方式
	public String zzjgDm;//组织机构代码
	public String zcdz;//注册地址
	public String zcdyzbm;//注册地邮政编码
	public String zcdlxdh;//注册地联系电话
	public String scjydz;//生产经营地址
	public String scjydyzbm;//生产经营地邮政编码
	public String scjydlxdh;//生产经营地联系电话
	public String jyfw;//经营范围
	public String cyrs;//从业人数
	public String wjcyrs;//其中外籍人数
	public String zczbbzyDm;//注册资本币种一
	public String zczb;//注册资本
	public String zgswjDm;//主管税务局代码
	public String zgswskfjDm;//主管税务所（科、分局）代码
	public String ssglyDm;//税收管理员代码
	public String fddbrhfzrhyzxm;//法定代表人(负责人、业主)姓名
	public String fddbrhfzrhyzsfzjzlDm;//法定代表人(负责人、业主)身份证件种类代码 
	public String fddbrhfzrhyzsfzjhm;//法定代表人(负责人、业主)身份证件号码
	public String fddbrdhhm;//法定代表人（负责人、业主）联系电话
	public String cwkjzdbz;//财务会计制度备注
	public String cwkjzdmc;//财务会计制度名称
	public String slswjgDm;//受理税务机关代码
	public String jbr;//经办人
	public String fzr;//负责人
	public String bzfsDm;//办证方式
	public String gdghlxDm;//国地管户类型
	public String dzyhptxffbz;//低值易耗品摊销方法备注
	public String zjffbz;//折旧方法备注
	public String cbhsffbz;//成本核算方法备注
	public String kjhsrjbz;//会计核算软件备注
	public String xm;//姓名
	public String nsrztDm;//纳税人状态代码
	public String zfjglxDm;//总分机构类型代码
	public String djrq;//登记日期
	public String fyrq;//复业日期
	public String dzyhptxffDm;//低值易耗品摊销方法代码
	public String kjhsrjqysj;//会计核算软件启用时间
	public String hztyqxq;//核准停业期限起
	public String hztyqxz;//核准停业期限止
	public String cbhsffDm;//成本核算方法代码
	public String barq;//备案日期
	public String pchm;//批次号码
	public String kjzdzzDm;//会计制度的组织代码（会计制度）
	public String kjhsrjfzrxm;//会计核算软件负责人姓名
	public String kjhsrjkfsmc;//会计核算软件开发商名称
	public String kjhsrjbbh;//会计核算软件版本号
	public String kjhsrjsjklxmc;//会计核算软件数据库类型名称
	public String kjhsrjtycxyhmc;//会计核算统一查询用户名称
	public String cwfzrxm;//财务负责人姓名
	public String cwfzrdhhm;//财务负责人电话号码
	public String bsrxm;//办税人姓名
	public String bsrsfzjzlDm;//办税人身份证件种类代码
	public String bsrsfzjhm;//办税人身份证件号码
	public String bsrdhhm;//办税人电话号码
	public String gykglxDm;//国有控股类型
	public String sfzjlxmc;//证件类型名称
	public String sfzjhm;//证件号码
	public String dz;//地址
	public String zrrlx;//自然人类型
	/**
	 * Builds the 37-entry company registration view. It starts with identity and tax-office codes,
	 * then addresses and business details, then the legal representative, finance head and tax
	 * clerk, and ends with registered capital. Entries follow the list.add order below, not the
	 * order the fields are declared in. A null data argument throws NullPointerException on the
	 * first field read.
	 */
	public static List<Function> getCompany(final TaxPersonalData data) {
		Function nsrmc=new Function("纳税人名称",data.nsrmc);
		Function nsrsbh=new Function("纳税人识别号",data.nsrsbh);
		Function djzclxDm=new Function("登记注册类型",data.djzclxDm);
		Function zgswskfjDm=new Function("主管税务所（科、分局）",data.zgswskfjDm);
		Function jdxzDm=new Function("街道乡镇",data.jdxzDm);
		Function ssglyDm=new Function("税收管理员",data.ssglyDm);
		Function bzfsDm=new Function("办证方式",data.bzfsDm);
		Function gdghlxDm=new Function("国地管户类型",data.gdghlxDm);
		Function zzjgDm=new Function("组织机构代码",data.zzjgDm);
		// The 证照号码 entry takes its value from fddbrhfzrhyzsfzjhm, the same field read again for
		// the representative's ID number further down, so that number appears twice in the result.
		Function zzhm=new Function("证照号码",data.fddbrhfzrhyzsfzjhm);
		Function nsrztDm=new Function("纳税人状态",data.nsrztDm);
		Function zfjglxDm=new Function("总分机构类型",data.zfjglxDm);

		Function zcdz=new Function("注册地址",data.zcdz);
		Function zcdyzbm=new Function("注册地邮政编码",data.zcdyzbm);
		Function zcdlxdh=new Function("注册地联系电话",data.zcdlxdh);
		Function scjydz=new Function("生产经营地址",data.scjydz);
		Function scjydyzbm=new Function("生产经营地邮政编码",data.scjydyzbm);
		Function scjydlxdh=new Function("生产经营地联系电话",data.scjydlxdh);
		Function djrq=new Function("开业(设立)日期",data.djrq);
		Function hsfsDm=new Function("核算方式",data.hsfsDm);
		Function cyrs=new Function("从业人数",data.cyrs);
		Function wjcyrs=new Function("其中外籍人数",data.wjcyrs);
		Function gykglxDm=new Function("国有控股类型",data.gykglxDm);
		Function kjzdzzDm=new Function("适用会计制度",data.kjzdzzDm);
		Function jyfw=new Function("经营范围",data.jyfw);

		Function fddbrhfzrhyzxm=new Function("法定代表人(负责人、业主)姓名",data.fddbrhfzrhyzxm);
		Function fddbrhfzrhyzsfzjzlDm=new Function("法定代表人(负责人、业主)身份证件种类",data.fddbrhfzrhyzsfzjzlDm);
		Function fddbrhfzrhyzsfzjhm=new Function("法定代表人(负责人、业主)身份证件号码",data.fddbrhfzrhyzsfzjhm);
		Function fddbrdhhm=new Function("法定代表人(负责人、业主)联系电话",data.fddbrdhhm);
		Function cwfzrxm=new Function("财务负责人姓名",data.cwfzrxm);
		Function cwfzrdhhm=new Function("财务负责人电话",data.cwfzrdhhm);

		Function bsrxm=new Function("办税人姓名",data.bsrxm);
		Function bsrsfzjzlDm=new Function("办税人身份证件种类",data.bsrsfzjzlDm);
		Function bsrsfzjhm=new Function("办税人身份证件号码",data.bsrsfzjhm);
		Function bsrdhhm=new Function("办税人电话号码",data.bsrdhhm);
		Function zczbbzyDm=new Function("注册资本币种一",data.zczbbzyDm);
		Function zczb=new Function("注册资本",data.zczb);

		// Each call creates a fresh list, so callers may reorder or append to it without affecting
		// later calls.
		List<Function> list=new ArrayList<>();
		list.add(nsrmc);
		list.add(nsrsbh);
		list.add(djzclxDm);
		list.add(zgswskfjDm);
		list.add(jdxzDm);
		list.add(ssglyDm);
		list.add(bzfsDm);
		list.add(gdghlxDm);
		list.add(zzjgDm);
		list.add(zzhm);
		list.add(nsrztDm);
		list.add(zfjglxDm);
		list.add(zcdz);
		list.add(zcdyzbm);
		list.add(zcdlxdh);
		list.add(scjydz);
		list.add(scjydyzbm);
		list.add(scjydlxdh);
		list.add(djrq);
		list.add(hsfsDm);
		list.add(cyrs);
		list.add(wjcyrs);
		list.add(gykglxDm);
		list.add(kjzdzzDm);
		list.add(jyfw);
		list.add(fddbrhfzrhyzxm);
		list.add(fddbrhfzrhyzsfzjzlDm);
		list.add(fddbrhfzrhyzsfzjhm);
		list.add(fddbrdhhm);
		list.add(cwfzrxm);
		list.add(cwfzrdhhm);
		list.add(bsrxm);
		list.add(bsrsfzjzlDm);
		list.add(bsrsfzjhm);
		list.add(bsrdhhm);
		list.add(zczbbzyDm);
		list.add(zczb);
		return list;
	}


	/**
	 * Builds the 24-entry finance and accounting filing view. It starts with taxpayer id, name and
	 * batch number and ends with the tax bureau, branch office and tax officer codes. Code fields
	 * such as dzyhptxffDm and cbhsffDm are passed through exactly as stored.
	 */
	public static List<Function> getFinance(final TaxPersonalData data) {
		List<Function> list=new ArrayList<>();
		Function nsrsbh=new Function("纳税人识别号",data.nsrsbh);
		Function nsrmc=new Function("纳税人名称",data.nsrmc);//纳税人名称"
		Function pchm=new Function("批次号码",data.pchm);//"批次号码"
		Function cwkjzdmc=new Function("财务会计制度名称",data.cwkjzdmc);//"财务会计制度名称"
		Function cwkjzdbz=new Function("财务跨级制度备注",data.cwkjzdbz);//"财务跨级制度备注"
		Function dzyhptxffDm=new Function("低值易耗品摊销方法",data.dzyhptxffDm);//"低值易耗品摊销方法"
		Function dzyhptxffbz=new Function("低值易耗品摊销方法备注",data.dzyhptxffbz);//"低值易耗品摊销方法备注"
		Function zjffbz=new Function("折旧方法备注",data.zjffbz);//"折旧方法备注"
		Function cbhsffbz=new Function("成本核算方法备注",data.cbhsffbz);//"成本核算方法备注"
		Function kjhsrjbz=new Function("会计核算软件备注",data.kjhsrjbz);//"会计核算软件备注"
		Function kjhsrjbbh=new Function("会计核算软件版本号",data.kjhsrjbbh);//"会计核算软件版本号"
		Function kjhsrjqysj=new Function("会计核算软件启用时间",data.kjhsrjqysj);//"会计核算软件启用时间"
		Function kjhsrjkfsmc=new Function("会计核算软件开发商名称",data.kjhsrjkfsmc);//"会计核算软件开发商名称"
		Function kjhsrjsjklxmc=new Function("会计核算软件数据库类型名称",data.kjhsrjsjklxmc);//"会计核算软件数据库类型名称"
		Function kjhsrjtycxyhmc=new Function("会计核算如见通用查询用户名称",data.kjhsrjtycxyhmc);//"会计核算如见通用查询用户名称"
		Function kjhsrjfzrxm=new Function("会计核算软件负责人姓名",data.kjhsrjfzrxm);//"会计核算软件负责人姓名"
		Function barq=new Function("备案日期",data.barq);//"备案日期"
		Function cbhsffDm=new Function("成本核算方法",data.cbhsffDm);//"成本核算方法"
		Function slswjgDm=new Function("受理税务机关",data.slswjgDm);//"受理税务机关"
		Function jbr=new Function("经办人",data.jbr);//"经办人"
		Function fzr=new Function("负责人",data.fzr);//"负责人"
		Function zgswjDm=new Function("主管税务局",data.zgswjDm);//"主管税务局"
		Function zgswskfjDm=new Function("主管税务所（科、分局）",data.zgswskfjDm);
		Function ssglyDm=new Function("税收管理员",data.ssglyDm);
		list.add(nsrsbh);
		list.add(nsrmc);
		list.add(pchm);
		list.add(cwkjzdmc);
		list.add(cwkjzdbz);
		list.add(dzyhptxffDm);
		list.add(dzyhptxffbz);
		list.add(zjffbz);
		list.add(cbhsffbz);
		list.add(kjhsrjbz);
		list.add(kjhsrjbbh);
		list.add(kjhsrjqysj);
		list.add(kjhsrjkfsmc);
		list.add(kjhsrjsjklxmc);
		list.add(kjhsrjtycxyhmc);
		list.add(kjhsrjfzrxm);
		list.add(barq);
		list.add(cbhsffDm);
		list.add(slswjgDm);
		list.add(jbr);
		list.add(fzr);
		list.add(zgswjDm);
		list.add(zgswskfjDm);
		list.add(ssglyDm);
		return list;
	}



	/**
	 * Builds the 9-entry operation-status view around the approved suspension period start and end
	 * and the resumption date, framed by taxpayer identity before it and the supervising office
	 * and street codes after it.
	 */
	public static List<Function> getOperation(final TaxPersonalData data) {
		List<Function> list=new ArrayList<>();
		Function nsrsbh=new Function("纳税人识别号",data.nsrsbh);
		Function nsrmc=new Function("纳税人名称",data.nsrmc);//纳税人名称"
		Function hztyqxq=new Function("核准停业期限起",data.hztyqxq);//核准停业期限起"
		Function hztyqxz=new Function("核准停业期限止",data.hztyqxz);//核准停业期限止"
		Function fyrq=new Function("复业日期",data.fyrq);//复业日期"
		Function zgswjDm=new Function("主管税务局",data.zgswjDm);//"主管税务局"
		// This label uses ASCII parentheses while getCompany and getFinance use full-width ones,
		// so code that matches entries by label text must allow for both forms.
		Function zgswskfjDm=new Function("主管税务所(科、分局)",data.zgswskfjDm);
		Function ssglyDm=new Function("税收管理员",data.ssglyDm);
		Function jdxzDm=new Function("街道乡镇",data.jdxzDm);
		list.add(nsrsbh);
		list.add(nsrmc);
		list.add(hztyqxq);
		list.add(hztyqxz);
		list.add(fyrq);
		list.add(zgswjDm);
		list.add(zgswskfjDm);
		list.add(ssglyDm);
		list.add(jdxzDm);

		return list;
	}

	/**
	 * Builds the 6-entry natural-person view from xm, nsrsbh, sfzjlxmc, sfzjhm, zrrlx and dz; the
	 * other builders read only nsrsbh from this set.
	 */
	public static List<Function> getfill(final TaxPersonalData data) {
		Function f0=new Function("姓名",data.xm);
		Function f1=new Function("纳税人识别号",data.nsrsbh);//纳税人识别号"
		Function f5=new Function("证件类型",data.sfzjlxmc);//证件种类名称"
		Function f2=new Function("证件号码",data.sfzjhm);
		Function f3=new Function("自然人类型",data.zrrlx);
		Function f4=new Function("常驻地",data.dz);

		List<Function> list=new ArrayList<>();
		list.add(f0);
		list.add(f1);
		// f5 is added third, before f2, so the certificate type comes before the certificate
		// number; the order of the result is set by these add calls, not by the variable suffixes.
		list.add(f5);
		list.add(f2);
		list.add(f3);
		list.add(f4);
		return list;
	}
}

/*
 * Looks up invoices in three ways: by scanned code, by stored id from history, and by typed-in
 * fields for a cloud check. It also submits the donation of an invoice to an organisation. The
 * lookups pass a fresh UInvoice to CommunalService.getInitial, which sets its state, and then copy
 * the reply's fields onto it; in these three any exception turns state false with the generic
 * retry message. donate only returns the result object that getInitial fills.
 */
package com.solreto.dzsj_nsr.service;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UInvoice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UInvoiceService {

	/**
	 * Created lazily by getService and reused; the constructor is private.
	 */
	private static UInvoiceService service = null;

	public static UInvoiceService getService() {
		if (service == null) {
			service = new UInvoiceService();
		}
		return service;
	}

	private UInvoiceService() {
	};

	/**
	 * 查询发票信息
	 * 
	 * @param code
	 *            二维码
	 * @return
	 */
	public UInvoice query(String code) {
		UInvoice u = new UInvoice();
		try {
			JSONObject data = CommunalService.getInitial(
					InterFace.Handle.QUERY_INVOICE, code, u);
			System.out.println("data==============" + data);
			// Only the state is checked, not data; a null data object makes the first getString
			// throw, and the catch below turns that into state false.
			if (u.isState()) {
				// Fields are read in order, so a missing key stops the copy part-way, leaving the
				// earlier fields set and state false.
				u.setI_id(data.getString("i_id"));
				u.setI_fpdm(data.getString("i_fpdm"));
				u.setI_fphm(data.getString("i_fphm"));
				u.setI_kpfmc(data.getString("i_kpfmc"));
				u.setI_fkfmc(data.getString("i_fkfmc"));
				u.setI_kjje(data.getString("i_kjje"));
				u.setI_kprq(data.getString("i_kprq"));
				u.setI_cyrq(data.getString("i_cyrq"));
				u.setI_fpzt(data.getInt("i_fpzt"));
				u.setI_sccy(data.getBoolean("i_sccy"));
				u.setFirstValidCheck(data.getBoolean("firstValidCheck"));
				u.setIs_warning(data.getBoolean("is_warning"));
				u.setWarning_info(data.getString("warning_info"));
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/**
	 * 查询历史发票信息
	 * 
	 * @param iid
	 *            发票ID
	 * @return
	 */
	public UInvoice historyQuery(String iid) {
		UInvoice u = new UInvoice();
		try {
			JSONObject data = CommunalService.getInitial(
					InterFace.Handle.QUERY_HIS, iid, u);
			// Reads the same fields as query except firstValidCheck and the two warning fields.
			if (u.isState()) {
				u.setI_id(data.getString("i_id"));
				u.setI_fpdm(data.getString("i_fpdm"));
				u.setI_fphm(data.getString("i_fphm"));
				u.setI_kpfmc(data.getString("i_kpfmc"));
				u.setI_fkfmc(data.getString("i_fkfmc"));
				u.setI_kjje(data.getString("i_kjje"));
				u.setI_kprq(data.getString("i_kprq"));
				u.setI_cyrq(data.getString("i_cyrq"));
				u.setI_fpzt(data.getInt("i_fpzt"));
				u.setI_sccy(data.getBoolean("i_sccy"));
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/**
	 * 发票云查验
	 * 
	 * @param i_type
	 *            查验方式
	 * @param i_fpdm
	 *            发票代码
	 * @param i_fphm
	 *            发票号码
	 * @param i_kjje
	 *            开具金额
	 * @param i_fkfmc
	 *            付款方名称
	 * @return
	 */
	public UInvoice inputQuery(String i_type, String i_fpdm, String i_fphm,
			String i_kjje, String i_fkfmc) {
		UInvoice u = new UInvoice();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			// The check method i_type is sent under the key type.
			map.put("type", i_type);
			map.put("i_fpdm", i_fpdm);
			map.put("i_fphm", i_fphm);
			map.put("i_kjje", i_kjje);
			map.put("i_fkfmc", i_fkfmc);
			JSONObject data = CommunalService.getInitial(
					InterFace.Handle.INPUT_QUERY_3, map, u);
			if (u.isState() && data!=null) {
				u.setI_fpdm(data.getString("i_fpdm"));
				u.setI_fphm(data.getString("i_fphm"));
				u.setI_kpfmc(data.getString("i_kpfmc"));
				u.setI_fkfmc(data.getString("i_fkfmc"));
				u.setI_kjje(data.getString("i_kjje"));
				u.setI_kprq(data.getString("i_kprq"));
				u.setI_cyrq(data.getString("i_cyrq"));
				u.setI_fpzt(data.getInt("i_fpzt"));
				u.setI_sccy(data.getBoolean("i_sccy"));
				u.setIs_equation(data.getBoolean("is_equation"));
				// i_id may be absent from the response
				try {
					u.setI_id(data.getString("i_id"));
					// firstValidCheck is read only when an i_id with text came back; if either
					// read throws, the inner catch clears i_id and firstValidCheck without failing
					// the whole lookup.
					if (StringUtil.hasText(u.getI_id())) {
						u.setFirstValidCheck(data.getBoolean("firstValidCheck"));
					}
				} catch (Exception e) {
					u.setI_id("");
					u.setFirstValidCheck(false);
				}
			} else {
				u.setState(false);
			}
		} catch (Exception e) {
			u.setState(false);
			u.setInfo("数据异常，请稍后再试！");
		}
		return u;
	}

	/***
	 * 捐赠发票
	 * 
	 * @param i_id
	 *            发票ID
	 * @param c_cod
	 *            公益组织
	 * @return
	 */
	public Result donate(String i_id, String c_cod) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("i_id", i_id);
		map.put("c_code", c_cod);
		Result result = new Result();
		// The return value of getInitial is discarded; the outcome reaches the caller only through
		// the state and info it sets on result.
		CommunalService.getInitial(InterFace.Handle.DONATE, map, result);
		return result;
	}

}

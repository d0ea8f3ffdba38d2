/*
 * Shows the amounts of a tax payment and submits it. initView reads the amounts, the tax item
 * list, the form and the "isP" mode from the intent, and initData formats them and fills the
 * payment-type spinner, which sets payType. The pay button chooses a request by the user's yhxl
 * and payType. "DW" with payType 1 sends a request with payRequestCode, while payType 2 calls
 * submitUnionPay for both "DW" and "GR". "GR" with payType 1 only shows a toast. A reply to either
 * request shows the server message and closes the screen.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxCaseAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.DzssfxxData;
import com.solreto.dzsj_nsr.android.model.ZskpFormData;
import com.solreto.dzsj_nsr.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PayTaxActivity extends BaseActivity implements OnClickListener, OnItemSelectedListener{
	
	/**
	 * These codes tell the two kinds of payment request apart when their replies reach
	 * onDataResult.
	 */
	private static int payRequestCode = 100;
	private static int queryRequestCode = 200;
	
	private TextView dkpPriceView;
	private TextView bckpPriceView;
	private TextView wkpPriceView;
	private TextView kpznjTotalView;
	private TextView totalView;
	private TextView payButton;
	private Spinner payTypeSpinner;
	
	private TextView bankNumView;
	private TextView bankNameView;
	
	private LinearLayout bankLayout;
	
	double dkpPrice = 0;
	double bckpPrice = 0;
	double wkpPrice = 0;
	double kpznjTotalPrice = 0;
	List<DzssfxxData> taxList;
	ZskpFormData formData;
	/**
	 * 1 for the first spinner entry and 2 for any other; it starts at 1 to match the spinner's
	 * initial position.
	 */
	int payType = 1;
	/**
	 * Read from the "isP" extra, or 0 if absent; it picks the service name, and mode 2 also adds
	 * the taxpayer djxh.
	 */
	int payMode;
	
	/**
	 * Builds a nested request. csMap carries the form fields plus fixed extra keys, every tax item
	 * as one map in dzssfxxGrid and, in mode 2, nsrxxMap. sessionMap carries fixed codes. The
	 * request is sent with queryRequestCode.
	 */
	private void submitUnionPay() {
		JSONObject requestParams = new JSONObject();
		
		JSONObject sessionParams = new JSONObject();
		JSONObject csParams = new JSONObject();
		
		JSONObject formParams = new JSONObject();
		// The form is copied as a map first, so any form field with the same name as the keys set
		// below is overwritten by those values.
		formParams.putAll(CommonUtils.objectToMap(formData));
		formParams.put("pzzg", "");
		formParams.put("pzqshm", "");
		formParams.put("znjtsjscs", "1");
		formParams.put("pzzl", "");
		formParams.put("flag", "");
		formParams.put("ylkjsfsdm", "");
		
		JSONArray dzssfxxGrid = new JSONArray();
		// Each tax item becomes one grid row, in list order; an empty list sends an empty grid.
		for (int i = 0; i < taxList.size(); i++) {
			JSONObject taxParams = new JSONObject();
			taxParams.putAll(CommonUtils.objectToMap(taxList.get(i)));
			dzssfxxGrid.add(taxParams);
		}
		csParams.put("dzssfxxGrid", dzssfxxGrid);
		
		csParams.put("znjtsjs", "true");
		csParams.put("zskpForm", formParams);
		
		if(payMode==2){
			JSONObject taxParams = new JSONObject();
			taxParams.put("djxh", getIntent().getStringExtra("djxh"));
			csParams.put("nsrxxMap", taxParams);
		}
		
		sessionParams.put("gwssswjg", "25001012100");
		sessionParams.put("swjgdm", "25001010000");
		sessionParams.put("gdslxdm", "2");
		requestParams.put("csMap", csParams);
		requestParams.put("sessionMap", sessionParams);
		requestParams.put("swryDm", "25003333333");
		// payMode 1 picks "YLKKKFPKSK"; any other value, including 0 when "isP" is absent, picks
		// "YLKKKFPKFK".
		requestWithEmptyTag("interface/nsr/query", 
				payMode==1 ? "YLKKKFPKSK" : "YLKKKFPKFK", 
				requestParams, BaseRespData.class, queryRequestCode);
	}
	
	@Override
	protected final void onDataResult(int requestCode, BaseRespData data) {
		super.onDataResult(requestCode, data);
		// Both request codes end the same way: the message from the server is shown and the screen
		// closes.
		if (requestCode == payRequestCode) {
			showToast(data.msg);
			finish();
		} else {
			showToast(data.msg);
			finish();
		}
	}

	@Override
	protected final void initView() {
		super.initView();
		setTitle("缴款");
		dkpPrice = getIntent().getDoubleExtra("dkpPrice", 0);
		bckpPrice = getIntent().getDoubleExtra("bckpPrice", 0);
		wkpPrice = getIntent().getDoubleExtra("wkpPrice", 0);
		kpznjTotalPrice = getIntent().getDoubleExtra("kpznjTotalPrice", 0);
		// Unchecked cast: the caller must put a serializable List of DzssfxxData under "list" and
		// the form under the "zskpFrom" key as spelled here.
		taxList = (List<DzssfxxData>) getIntent().getSerializableExtra("list");
		formData = (ZskpFormData) getIntent().getSerializableExtra("zskpFrom");
		payMode = getIntent().getIntExtra("isP", 0);
		
		dkpPriceView = (TextView) findViewById(R.id.tv_tax_dkpPrice);
		bckpPriceView = (TextView) findViewById(R.id.tv_tax_bckpPrice);
		wkpPriceView = (TextView) findViewById(R.id.tv_tax_wkpPrice);
		kpznjTotalView = (TextView) findViewById(R.id.tv_tax_kpznjTotalPrice);
		totalView = (TextView) findViewById(R.id.tv_tax_totalPrice);
		payButton = (TextView) findViewById(R.id.tv_taxPay);
		payTypeSpinner = (Spinner) findViewById(R.id.spinner);
		bankNameView = (TextView) findViewById(R.id.tv_pay_bank);
		bankNumView = (TextView) findViewById(R.id.tv_pay_bank_num);
		bankLayout = (LinearLayout) findViewById(R.id.ll_bank_pay);
		
		payButton.setOnClickListener(this);
	}
	
	@Override
	protected final void initData() {
		super.initData();
		// Each amount is shown after a yuan sign, formatted to two decimals by toTwoDecimals.
		dkpPriceView.setText(String.format("¥%s", CommonUtils.toTwoDecimals(dkpPrice)));
		bckpPriceView.setText(String.format("¥%s", CommonUtils.toTwoDecimals(bckpPrice)));
		wkpPriceView.setText(String.format("¥%s", CommonUtils.toTwoDecimals(wkpPrice)));
		kpznjTotalView.setText(String.format("¥%s", CommonUtils.toTwoDecimals(kpznjTotalPrice)));
		totalView.setText(String.format("合计: ¥%s", CommonUtils.toTwoDecimals(bckpPrice)));
		// A null or empty bank name or account number is shown as the "not bound" label instead.
		bankNameView.setText(TextUtils.isEmpty(formData.yhyywdmc) ? "未绑定" : formData.yhyywdmc);
		bankNumView.setText(TextUtils.isEmpty(formData.yhzh) ? "未绑定" : formData.yhzh);
		
		// The spinner rows come from the pay_type string array, and position 0 maps to payType 1
		// in onItemSelected.
		String[] pays = getResources().getStringArray(R.array.pay_type);
		List<String> lists = new ArrayList<String>();
		
		for (int i = 0; i < pays.length; i++) {
			lists.add(pays[i]);
		}
		
		TaxCaseAdapter taxCaseAdapter = new TaxCaseAdapter(context);
		taxCaseAdapter.addAll(lists);
		payTypeSpinner.setAdapter(taxCaseAdapter);
		payTypeSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_taxPay:
			
			// Only the "DW" and "GR" categories act on the tap; any other yhxl does nothing.
			if (TextUtils.equals(app.getUserData().yhxl, "DW")) {
				
				if (payType==1) {
					JSONObject requestParams = new JSONObject();
					
					JSONObject sessionParams = new JSONObject();
					JSONObject csParams = new JSONObject();
					
					JSONObject formParams = new JSONObject();
					formParams.putAll(CommonUtils.objectToMap(formData));
					formParams.put("pzzg", "");
					formParams.put("pzqshm", "");
					formParams.put("znjtsjscs", "1");
					formParams.put("pzzl", "");
					formParams.put("flag", "");
					formParams.put("ylkjsfsdm", "");
					
					JSONArray dzssfxxGrid = new JSONArray();
					for (int i = 0; i < taxList.size(); i++) {
						JSONObject taxParams = new JSONObject();
						taxParams.putAll(CommonUtils.objectToMap(taxList.get(i)));
						dzssfxxGrid.add(taxParams);
					}
					csParams.put("dzssfxxGrid", dzssfxxGrid);
					
					csParams.put("znjtsjs", "true");
					csParams.put("zskpForm", formParams);
					
					if(payMode==2){
						JSONObject taxParams = new JSONObject();
						taxParams.put("djxh", getIntent().getStringExtra("djxh"));
						csParams.put("nsrxxMap", taxParams);
					}
					
					sessionParams.put("gwssswjg", "25001012100");
					sessionParams.put("swjgdm", "25001010000");
					sessionParams.put("gdslxdm", "2");
					requestParams.put("csMap", csParams);
					requestParams.put("sessionMap", sessionParams);
					// This uses the same rule as submitUnionPay: payMode 1 picks the first service
					// name and any other value picks the second. The request goes out with
					// payRequestCode.
					requestWithEmptyTag("interface/nsr/query", 
							payMode==1 ? "SSKKFPKSK" : "SSKKFPKFK", 
							requestParams, BaseRespData.class, payRequestCode);
				}else {
					submitUnionPay();
				}
				
			} else if (TextUtils.equals(app.getUserData().yhxl, "GR")) {
				
				if (payType==1) {
					showToast("个人无法实时扣款");
				}else {
					submitUnionPay();
				}
				
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_tax);
		initView();
		initData();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 keeps the bank details visible, and any other position hides them.
		if(position==0){
			payType = 1;
			bankLayout.setVisibility(View.VISIBLE);
		}else {
			payType = 2;
			bankLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}

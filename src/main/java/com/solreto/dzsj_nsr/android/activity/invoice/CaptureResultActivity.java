/*
 * Asks the invoice service to check one invoice and fills a result table with the reply. onCreate
 * reads the Intent's type: 1 sends the scanned result string as it is, and any other value builds
 * a JSON body from four typed-in fields; each path sets its own handle before queryInvoice posts
 * the request. onInvoiceResult, for response code 100, parses the payload and picks the status
 * image and prompt from i_fpzt, type and the reply flags, with later rules overwriting earlier
 * ones. Rejected statuses, and onInvoiceError, show data.info instead of the table.
 */
package com.solreto.dzsj_nsr.android.activity.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.model.BaseInvoiceReqData;
import com.solreto.dzsj_nsr.android.model.InvoiceResultData;

/**
 * 查验结果
 * */
public class CaptureResultActivity extends BaseActivity {

	/**
	 * Raw scanned text, used only when type is 1.
	 */
	private String result;
	private int type;
	private String invoiceCode;
	private String invoiceNumber;
	private String invoiceAmount;
	private String payeeName;
	/**
	 * Request handle sent with every query; onCreate sets it from type before calling
	 * queryInvoice.
	 */
	private int handle;
	InvoiceResultData invoiceResult;
	private ImageView statusImage;
	private TextView codeText;
	private TextView numberText;
	private TextView moneyText;
	private TextView payNameText;
	private TextView checkoutNameText;
	private TextView timeText;
	private TextView firstTimeText;
	private TextView promptText;
	private TextView errorText;
	private TableLayout tableContent;


	private void queryInvoice() {
		JSONObject jsonParams = new JSONObject();
		RequestParams params = new RequestParams();
		// Type 1 forwards the scanned string as param; every other type, including a missing one
		// that defaults to 0, sends the typed fields as JSON marked MACHINE.
		if(type == 1){
			params.put("param", result);
		}else{
			jsonParams.put("type", "MACHINE");
			jsonParams.put("i_fpdm", invoiceCode);
			jsonParams.put("i_fphm", invoiceNumber);
			jsonParams.put("i_kjje", invoiceAmount);
			jsonParams.put("i_fkfmc", payeeName);
			params.put("param", jsonParams.toJSONString());
		}
		params.put("handle", handle);
		postRequest(params, BaseInvoiceReqData.class, "正在查验发票");
	}

	@Override
	protected final void onInvoiceResult(int code, BaseInvoiceReqData data){
		super.onInvoiceResult(code, data);
		// Only code 100 is handled. i_fpzt must be numeric, since each check parses it with
		// Integer.parseInt, which throws NumberFormatException otherwise. A positive status or -1
		// fills the table, while 0 and other negatives fall to the error branch; for example, -2
		// shows data.info.
		if(code == 100){
			invoiceResult = JSON.parseObject(data.data, InvoiceResultData.class);
			/*查验结果为0或者-1以外的负数时错误（-1为查验信息与票面信息不一致） * */
			if (Integer.parseInt(invoiceResult.i_fpzt) > 0 || Integer.parseInt(invoiceResult.i_fpzt) == -1) {
				codeText.setText(invoiceResult.i_fpdm);
				numberText.setText(invoiceResult.i_fphm);
				// The amount is prefixed with the full-width currency sign.
				moneyText.setText(String.format("\uffe5%s", invoiceResult.i_kjje));
				timeText.setText(invoiceResult.i_kprq);
				checkoutNameText.setText(invoiceResult.i_kpfmc);
				payNameText.setText(invoiceResult.i_fkfmc);
				// When i_sccy is "true" the first-check date is hidden; otherwise it shows i_cyrq.
				if(TextUtils.equals("true", invoiceResult.i_sccy)){
					firstTimeText.setVisibility(View.GONE);
				}else{
					firstTimeText.setText(invoiceResult.i_cyrq);
				}
				/*正常发票*/
				if (Integer.parseInt(invoiceResult.i_fpzt) == 1) {
					// Base image by status: 1 and 5 each have their own, 2 and 3 share the invalid
					// image, and 4 has its own. Other positive values and -1 keep the layout's
					// default.
					statusImage.setBackgroundResource(R.drawable.invoice_normal_no_2);
				}
				/*作废发票*/
				else if (Integer.parseInt(invoiceResult.i_fpzt) == 2 || Integer.parseInt(invoiceResult.i_fpzt) == 3) {
					statusImage.setBackgroundResource(R.drawable.invoice_invalid);
				}
				/*红冲发票*/
				else if (Integer.parseInt(invoiceResult.i_fpzt) == 4) {
					statusImage.setBackgroundResource(R.drawable.invoice_rush_red);
				}
				else if (Integer.parseInt(invoiceResult.i_fpzt) == 5) {
					statusImage.setBackgroundResource(R.drawable.invoice_normal_yes);
				}
				// The checks below run in order, and each may replace the image and prompt set
				// before it. For example, type 2 with i_fpzt 5 and is_equation "false" first gets
				// the discrepancy image, then the last rule resets it to invoice_normal_no_2 with
				// the capiture_message prompt.
				if (type == 1 && TextUtils.equals("true", invoiceResult.is_warning)) {
					promptText.setText(invoiceResult.warning_info);
					statusImage.setBackgroundResource(R.drawable.invoice_normal_warn);
				}
				/*查验信息与票面信息不一致*/
				if(TextUtils.equals("false", invoiceResult.is_equation) || Integer.parseInt(invoiceResult.i_fpzt) == -1){
					promptText.setText("请核对查验出的发票信息与票面信息是否一致");
					statusImage.setBackgroundResource(R.drawable.invoice_discrepancy);
				}
				if(type == 2 && Integer.parseInt(invoiceResult.i_fpzt) == 5){
					statusImage.setBackgroundResource(R.drawable.invoice_normal_no_2);
					promptText.setText(getResources().getString(R.string.capiture_message));
					firstTimeText.setVisibility(View.GONE);
					// In this case both check-date lines are hidden: the first-check value and the
					// check_time_line row.
					TextView occurTimeText = (TextView) findViewById(R.id.check_time_line);
					occurTimeText.setVisibility(View.GONE);
				}
			}else{
				/*错误提示信息*/
				errorText.setText(data.info);
				errorText.setVisibility(View.VISIBLE);
				statusImage.setVisibility(View.GONE);
				tableContent.setVisibility(View.GONE);
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture_result);
		initView();
		// Views are bound before the query so the result callbacks have them to fill.
		result = getIntent().getStringExtra("result");
		// A missing type defaults to 0 and is handled like 2, reading the four typed fields.
		type = getIntent().getIntExtra("type",0);
		if(type == 1){
			handle = 82;
			queryInvoice();
		}else{
			handle = 83;
			invoiceCode = getIntent().getStringExtra("i_fpdm");
			invoiceNumber = getIntent().getStringExtra("i_fphm");
			invoiceAmount = getIntent().getStringExtra("i_kjje");
			payeeName = getIntent().getStringExtra("i_fkfmc");
			queryInvoice();
		}
	}


	@Override
	public final void initView() {
		setTitle("发票信息");
		statusImage = (ImageView) findViewById(R.id.iv_invoice_status);
		codeText = (TextView) findViewById(R.id.tv_invoice_code);
		numberText = (TextView) findViewById(R.id.tv_invoice_num);
		moneyText = (TextView) findViewById(R.id.tv_invoice_money);
		payNameText = (TextView) findViewById(R.id.tv_invoice_pay_name);
		checkoutNameText = (TextView) findViewById(R.id.tv_invoice_checkout_name);
		timeText = (TextView) findViewById(R.id.tv_invoice_time);
		firstTimeText = (TextView) findViewById(R.id.tv_invoice_first_time);
		promptText = (TextView) findViewById(R.id.prompt_message);
		errorText = (TextView) findViewById(R.id.error_text);
		tableContent = (TableLayout) findViewById(R.id.tl_content);
	}

	@Override
	protected final void onInvoiceError(int code, BaseInvoiceReqData data){
		super.onInvoiceError(code, data);
		// Uses the same error layout as the rejected-status branch: the message is shown and the
		// image and table are hidden. Codes other than 100 change nothing here.
		if(code == 100){
			/*错误提示信息*/
			errorText.setText(data.info);
			errorText.setVisibility(View.VISIBLE);
			statusImage.setVisibility(View.GONE);
			tableContent.setVisibility(View.GONE);
		}
	}

}

/*
 * Collects an invoice's code, number, payer name and amount from text fields and opens
 * CaptureResultActivity to check them, or opens AttentionActivity with the notes. Clicks are
 * dropped while MyApplication.isFastClick reports a rapid repeat. The check button stops at the
 * first empty field, in the order code, number, payer, amount, shows a toast, and starts the
 * result screen only when all four are filled.
 */
package com.solreto.dzsj_nsr.android.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;

public class EditCheckActivity extends BaseActivity implements View.OnClickListener {

	private Button checkButton;
	private EditText invoiceCodeEdit;
	private EditText invoiceNoEdit;
	private EditText payerEdit;
	private EditText moneyEdit;
	private TextView checkCareText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_check);
		initView();
	}


	@Override
	public final void initView() {
		setTitle("输入查验");
		checkButton = (Button) findViewById(R.id.btn_check);
		checkCareText = (TextView) findViewById(R.id.check_care);
		invoiceCodeEdit = (EditText) findViewById(R.id.invoice_code);
		payerEdit = (EditText) findViewById(R.id.payer);
		invoiceNoEdit = (EditText) findViewById(R.id.invoice_no);
		moneyEdit = (EditText) findViewById(R.id.money);
		checkButton.setOnClickListener(this);
		checkCareText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Guards both buttons against double taps launching a screen twice.
		if(!MyApplication.isFastClick()){
			switch (v.getId()){
				case R.id.btn_check:
					// Trimmed, so a field holding only spaces counts as empty.
					String invoiceCode = invoiceCodeEdit.getText().toString().trim();
					String invoiceNo = invoiceNoEdit.getText().toString().trim();
					String payer = payerEdit.getText().toString().trim();
					String money = moneyEdit.getText().toString().trim();
					if(TextUtils.isEmpty(invoiceCode)){
						showToast("请输入发票代码");
						return;
					}
					if(TextUtils.isEmpty(invoiceNo)){
						showToast("请输入发票号码");
						return;
					}
					if(TextUtils.isEmpty(payer)){
						showToast("请输入付款方名称");
						return;
					}
					if(TextUtils.isEmpty(money)){
						showToast("请输入开票金额");
						return;
					}
					Intent intent =new Intent(context, CaptureResultActivity.class);
					// Type 2 makes CaptureResultActivity send these fields as a JSON query instead
					// of scanned text; the extra keys must match the ones it reads.
					intent.putExtra("type", 2);
					intent.putExtra("i_fpdm", invoiceCode);
					intent.putExtra("i_fphm", invoiceNo);
					intent.putExtra("i_fkfmc", payer);
					intent.putExtra("i_kjje", money);
					startActivity(intent);
					break;
				case R.id.check_care:
					startActivity(new Intent(context, AttentionActivity.class));
					break;

			}
		}
	}

}

/*
 * Collects an invoice's code, number, payer and amount for a check and passes them to
 * InvoiceInfoShowActivity. init binds the fields, pre-fills them from an InvoiceInfo passed under
 * "parameter" when there is one, and attaches a watcher that rewrites the amount as it is typed.
 * startCheck validates the fields in order, copies them into info and starts the result screen
 * with the CHECK query type. Back closes this screen and opens MainActivity.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.InvoiceInfo;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.CommonStatic;

public class CheckActivity extends BaseActivity{

	
	private EditText invoice_code;
	private EditText invoice_no;
	private EditText invoice_payer;
	private EditText invoice_money;
	private TextView invoice_care;
	
	
	/**
	 * Carries the invoice to the result screen; it holds the passed-in invoice when one was
	 * supplied.
	 */
	InvoiceInfo info;
	
	private SkinSettingManager mSettingManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		titleInitWithBack();
		tvTitle.setText("输入查验");
		init();
		mSettingManager = new SkinSettingManager(this);
		mSettingManager.initSkins();
	}
	
	
	/**
	 * 初始化界面控件 以及数据
	 * */
 	private void init() {
		invoice_code = (EditText)findViewById(R.id.invoice_code);
		invoice_no = (EditText)findViewById(R.id.invoice_no);
		invoice_payer = (EditText)findViewById(R.id.payer);
		invoice_money = (EditText)findViewById(R.id.money);
		invoice_care = (TextView)findViewById(R.id.check_care);
		invoice_care.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		invoice_care.setOnClickListener(care_click);
		info = new InvoiceInfo();
		
		//传参  若有 改变信息，则初始化各个数据
		try{
			// If the intent has no extras, getExtras() returns null and the exception is
			// swallowed, so info stays the empty InvoiceInfo created above.
			info =(InvoiceInfo)getIntent().getExtras().getSerializable("parameter");
			invoice_code.setText(info.getInvoice_code());
			invoice_no.setText(info.getInvoice_no());
			invoice_payer.setText(info.getInvoice_payer());
			invoice_money.setText(info.getInvoice_money());
		}catch(Exception e){
		}
		
		// 限制开票金额输入：最多两位小数，整数部分有长度上限
		invoice_money.addTextChangedListener(new TextWatcher() {

			// Guards against re-entry: setText below fires afterTextChanged again, and while the
			// flag is set that nested call returns at once.
			private boolean isChanged=false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				if(isChanged ){
					return;

				}else{
					String str=s.toString();
					StringBuffer cuttedStr = new StringBuffer(str);
					isChanged = true;

					// A lone "." is removed; "00" loses its first zero here and its second zero in
					// the next rule, ending empty.
					if(str.equals(".") || str.equals("00") ){
						cuttedStr.delete(0, 1);
					}

					// Drops one leading zero from an entry without a point, e.g. "05" becomes "5".
					if( str.length() >= 2 && str.indexOf(".")==-1){
						if(str.substring(0, 1).equals("0")){
							cuttedStr.delete(0, 1);
						}
					}

					// With a point and more than four characters, at most two digits are kept
					// after the point, e.g. "12.345" becomes "12.34". This rule and the next
					// rebuild from the original str, not from the edited buffer.
					if(str.indexOf(".")!=-1&&str.length() > 4){
						if(str.substring(str.indexOf(".")+1).length()>2){
							cuttedStr.setLength(0);
							cuttedStr.append(str.substring(0, str.indexOf(".")+3));
						}
					}else if(str.length() > 9){
						cuttedStr.setLength(0);
						cuttedStr.append(str.substring(0, 9));
					}
					invoice_money.setText(cuttedStr.toString());
					// Rewriting the text moves the cursor, so it is put back at the end.
					invoice_money.setSelection(invoice_money.length());
					isChanged=false;
				}
			}
		});

	}

	/**
	 * 查验注意事项onclick
	 * */
	View.OnClickListener care_click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(CheckActivity.this, MoreOperateActivity.class);
			intent.putExtra("url", CommonStatic.url + "res/apk/html/"
					+"input_check_precautions.html");
			startActivity(intent);
		}
	};
	
	
	/**
	 * 查验数据验证  不通过-Toast   
	 *              通过-跳转到数据界面进行查询
	 * */
	public void startCheck(View v){
		// Checks run in field order and stop at the first failure, which shows a toast and focuses
		// that field.
		if(!StringUtil.hasText(invoice_code.getText().toString())){
			toast("请输入发票代码");
			invoice_code.requestFocus();
			return ;
		}else{
			//检查验证
			if(invoice_code.getText().toString().length()!=12){
				toast("请输入正确位数的发票代码");
				invoice_code.requestFocus();
				return ;
			}
		}
		
		if(!StringUtil.hasText(invoice_no.getText().toString())){
			toast("请输入发票号码");
			invoice_no.requestFocus();
			return ;
		}else{
			//检查验证
			if(invoice_no.getText().toString().length()!=8){
				toast("请输入正确位数的发票号码");
				invoice_no.requestFocus();
				return ;
			}
		}
		if(!StringUtil.hasText(invoice_payer.getText().toString())){
			toast("请输入付款方名称");
			invoice_payer.requestFocus();
			return ;
		}
		
		if(!StringUtil.hasText(invoice_money.getText().toString())){
			toast("请输入开票金额");
			invoice_money.requestFocus();
			return ;
		}
		info.setInvoice_code(invoice_code.getText().toString());
		info.setInvoice_no(invoice_no.getText().toString());
		info.setInvoice_payer(invoice_payer.getText().toString());
		info.setInvoice_money(invoice_money.getText().toString());
		Bundle bundle = new Bundle();
		// TYPE carries the CHECK query code alongside the invoice under "parameter".
		bundle.putString("TYPE", InterFace.INVOICE_QUERY_TYPE.CHECK.ecode);
		bundle.putSerializable("parameter", info);
		startActivity(new Intent(CheckActivity.this,InvoiceInfoShowActivity.class).putExtras(bundle));
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back is consumed: this screen closes and MainActivity is started. Other keys return
		 // false and are not handled here.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finish();
			 startActivity(new Intent(this,MainActivity.class));
			 return true;
		 }else{
			 return false;
		 }
		 
	}
	
	

}

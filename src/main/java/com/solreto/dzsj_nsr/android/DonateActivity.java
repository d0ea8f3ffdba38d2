/*
 * Lets the user donate a checked invoice to a charity organization picked from a list. onCreate
 * shows the invoice code, number and date from the intent and keeps the invoice id as a tag. When
 * the network is up, it starts load to fetch the organizations. Only after load succeeds is the
 * submit button wired; it runs donate with the adapter's selected entry. On success, a
 * non-cancelable dialog offers to close with result code 2 or to share a message.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.lottery.AwaitLotteryActivity;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UCommonwealOrg;
import com.solreto.dzsj_nsr.service.UCommonwealOrgService;
import com.solreto.dzsj_nsr.service.UInvoiceService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.DonateListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

import java.util.List;

public class DonateActivity extends BaseActivity{
	private ListView donateList;	

	private DonateListDataAdapter adapter;
	private ProgressDialogUtil pgd;
	
	private TextView invoice_code;
	private TextView invoice_number;
	private TextView invoice_date;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate);
		donateList = (ListView)findViewById(R.id.list);
		// Single-choice mode lets only one organization row be checked at a time.
		donateList.setChoiceMode(ListView .CHOICE_MODE_SINGLE);
		donateList.setItemChecked(2, true);
		pgd = new ProgressDialogUtil(this, "正在捐赠......");
		invoice_code = (TextView)findViewById(R.id.invoice_code);
		invoice_number = (TextView)findViewById(R.id.invoice_number);
		invoice_date = (TextView)findViewById(R.id.invoice_date);
		invoice_code.setText("发票代码:"+getIntent().getStringExtra("invoice_code"));
		// The invoice id travels as a view tag so that donate's background thread can read it
		// later, at the service call.
		invoice_code.setTag(getIntent().getStringExtra("invoice_id"));
		invoice_number.setText("发票号码:"+getIntent().getStringExtra("invoice_number"));
		invoice_date.setText("查验日期:"+getIntent().getStringExtra("invoice_date"));
		if(isNetworkAvailable()){
			pgd.show();
		new load().execute(new String[0]);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	
	class load extends AsyncTask<String, String, List<UCommonwealOrg>>{
		@Override
		protected List<UCommonwealOrg> doInBackground(String... params) {
			UCommonwealOrgService service = UCommonwealOrgService.getService();
			 return service.list();
		}
		
		@Override
		protected void onPostExecute(List<UCommonwealOrg> result) {
			pgd.hide();
			// A null list means the service call failed; then the submit button never gets a
			// listener, so tapping it does nothing.
			if(result ==null){
				toast("数据传输异常，请稍后再试！");
			}else if(result != null){
				adapter = new DonateListDataAdapter(DonateActivity.this,result,donateList);
				donateList.setAdapter(adapter);
				findViewById(R.id.donate_submit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pgd.show();
						// The selected entry is the task's only argument and arrives in
						// doInBackground as params[0].
						new donate().execute(adapter.getSelectedDto());
					}
				});
			}
		}
	}
	
	class donate extends AsyncTask<String, String, Result>{
		@Override
		protected Result doInBackground(String... params) {
			UInvoiceService service = UInvoiceService.getService();
			 return service.donate(invoice_code.getTag().toString(),params[0]);
		}
		
		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			// isState decides success; on failure, the service's info text is shown instead of the
			// dialog.
			if(result.isState()){
			    show();
			}else{
				toast(result.getInfo());
			}
		}
	}
	
	
	private void show(){
		// The custom layout is set on the dialog window after show(), because show() installs the
		// dialog's own content first.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCancelable(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.activity_donate_toast);
		Button ok = (Button)window.findViewById(R.id.donate_ok);
		Button share = (Button)window.findViewById(R.id.donate_share);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				// Copies the caller's "position" extra (default -1) into a static field on
				// AwaitLotteryActivity, then reports result code 2 before finishing.
				AwaitLotteryActivity.position = getIntent().getIntExtra("position", -1);
				setResult(2);
				finish();
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommunalView.share(DonateActivity.this, "(⊙o⊙)哇~发票查验神器，金税通网络发票查验，火眼金睛帮我瞬间辨别发票真假,还可以献出自己的一份爱心【http://www.app-download.example/app/download.htm】");
			}
		});
	}
}

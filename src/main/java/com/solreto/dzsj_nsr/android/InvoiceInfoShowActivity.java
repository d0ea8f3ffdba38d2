/*
 * Shows the result of an invoice check fetched in the background, choosing one of three lookups
 * from the "TYPE" extra: a scanned code string, a history record id, or manually entered invoice
 * fields. init reads the extras into query_type, parameter or invoice_info, which the query task
 * reads on its worker thread before storing the answer in uinvoice. onPostExecute fills the views
 * from uinvoice, and onClick and onKeyDown reuse the same object. The back key picks the screen to
 * return to from the query type and the result, and result code 2 from the donate screen hides the
 * donate controls.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.hand.InterFace.INVOICE_CHECK_STATE;
import com.solreto.dzsj_nsr.hand.InterFace.INVOICE_QUERY_TYPE;
import com.solreto.dzsj_nsr.model.InvoiceInfo;
import com.solreto.dzsj_nsr.model.UInvoice;
import com.solreto.dzsj_nsr.service.UInvoiceService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class InvoiceInfoShowActivity extends BaseActivity implements View.OnClickListener {

	/** 发票代码、号码*/
	private TextView fpdm,fphm;
	/** 开票金额 */
	private TextView money;
	/** 付款方名称 */
	private TextView fkfmc;
	/** 开票方 */
	private TextView kpf;
	/** 开票日期 */
	private TextView kpsj;
	/** 查验时间 */
	private TextView check_time;
	/** 状态 */
	private ImageView stateimage;
	/** 进度条 */
	private ProgressDialogUtil pgd;
	/** 动画 */
	private Animation animation;
	/** Uinvoice 对象*/
	private UInvoice uinvoice;
	/** 发票信息 */
	private LinearLayout invoice_show;
	/** 错误消息 */
	private TextView error_text;
	/** 发票*/
	private RelativeLayout invoice;
	/** 查询类型 */
	private INVOICE_QUERY_TYPE query_type;
	/** 参数*/
	private String parameter;
	/** BUNDLE */
	private Bundle bundle;
	/** 重新录入的对象*/
	private InvoiceInfo invoice_info;
	/** 声明 */
	private TextView demo_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice);
		setTitle("发票信息");
		// init must run after setContentView, because every findViewById in it looks up views in
		// this layout.
		init();
	}
	/**
	 * 初始化
	 */
	private void init(){
		invoice_show = (LinearLayout)findViewById(R.id.invoice_info);
		fpdm = (TextView)findViewById(R.id.fpdm_text);
		fphm = (TextView)findViewById(R.id.fphm_text);
		money = (TextView)findViewById(R.id.money_text);
		fkfmc = (TextView)findViewById(R.id.fkfmc_text);
		kpf = (TextView)findViewById(R.id.kpf_text);
		kpsj = (TextView)findViewById(R.id.kpsj_text);
		stateimage = (ImageView) findViewById(R.id.invoice_image_state);
		error_text = (TextView)findViewById(R.id.error_text);
		invoice = (RelativeLayout)findViewById(R.id.invoice);
		check_time =(TextView)findViewById(R.id.check_time);
		demo_text = (TextView) findViewById(R.id.demo_text);
		pgd = new ProgressDialogUtil(this, "正在查询,请稍后........");
        animation = AnimationUtils.loadAnimation(this, R.anim.invoice);
        bundle = getIntent().getExtras(); 
        // The "TYPE" extra must hold the exact name of an INVOICE_QUERY_TYPE constant, because
        // valueOf throws on any other string.
        query_type = INVOICE_QUERY_TYPE.valueOf(bundle.getString("TYPE"));
        findViewById(R.id.donate_btn).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        //隐藏发票分享按钮
        findViewById(R.id.share_btn).setVisibility(View.GONE);
        switch (query_type) {
		case CODE:
			//扫码查询
			parameter = bundle.getString("parameter");
			// A scanned string shorter than 10 characters counts as a bad scan, so "12345" (5
			// chars) ends here. The error text replaces the invoice details and the method returns
			// before any query starts, so uinvoice stays null.
			if(parameter.length()<10){
				invoice_show.setVisibility(View.INVISIBLE);
				invoice.setVisibility(View.VISIBLE);
				invoice.startAnimation(animation);
				error_text.setVisibility(View.VISIBLE);
				error_text.setText("亲，查验君刚刚没看清，请再扫一次。");
				return ;
			}
			break;
		case IID:
			//历史记录查询
			demo_text.setVisibility(View.GONE);
			findViewById(R.id.invoice_bottom).setVisibility(View.INVISIBLE);
			findViewById(R.id.bottom).setVisibility(View.INVISIBLE);
			parameter = bundle.getString("parameter");
			break;
		case CHECK:
			//手动录入查询
			invoice_info = (InvoiceInfo) bundle.get("parameter");
		default:
			break;
		}
        // The query only starts when the network is available; otherwise a toast is the only
        // feedback and no result is loaded.
        if(isNetworkAvailable()){
        	pgd.show();
        	new query().execute();
        }else{
        	toast("网络请求失败，请检查您的网络设置.");
        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity is finished first and then replaced: a scan returns to MainActivity and a
		// manual entry returns to CheckActivity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			switch (query_type) {
			case CODE:
				startActivity(new Intent(getApplicationContext(),MainActivity.class));
				break;
			case CHECK:
				// With no result, or with a result that is not both found (I_fpzt > 0) and
				// matching, the original extras go back to CheckActivity; after a found, matching
				// check it starts with no extras.
				if(uinvoice == null || !(uinvoice.getI_fpzt()>0&&uinvoice.isIs_equation())){
					startActivity(new Intent(getApplicationContext(),CheckActivity.class).putExtras(bundle));
				}else{
					startActivity(new Intent(getApplicationContext(),CheckActivity.class));
				}
				break;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any launch returning 2 hides the donate button and
		// its view.
		if(resultCode == 2){
			findViewById(R.id.donate_btn).setVisibility(View.INVISIBLE);
			findViewById(R.id.donate_view).setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Runs one service call per query type off the main thread and writes the answer into the
	 * activity's uinvoice field as well as returning it.
	 */
	private class query extends AsyncTask<Object, String, UInvoice>{

		@Override
		protected UInvoice doInBackground(Object... params) {
			UInvoiceService service = UInvoiceService.getService();
			switch (query_type) {
			case CODE:
				//扫码查询
				uinvoice = service.query(parameter);
				break;
			case IID:
				//历史记录查询
				uinvoice = service.historyQuery(parameter);
				break;
			case CHECK:
				//手动录入查询
				uinvoice = service.inputQuery("MACHINE",invoice_info.getInvoice_code(), invoice_info.getInvoice_no()
						, invoice_info.getInvoice_money(), invoice_info.getInvoice_payer());
			default:
				break;
			}
			return uinvoice;
		}

		@Override
		protected void onPostExecute(UInvoice result) {
			pgd.hide();
			invoice.setVisibility(View.VISIBLE);
			invoice.startAnimation(animation);
			// An I_fpzt above zero means a record came back, so the fields are filled; otherwise
			// the bottom bar is removed and the service's info message is shown instead.
			if(uinvoice.getI_fpzt()>0){
				fpdm.setText(uinvoice.getI_fpdm());
				fphm.setText(uinvoice.getI_fphm());
				money.setText(uinvoice.getI_kjje());
				fkfmc.setText(uinvoice.getI_fkfmc());
				kpf.setText(uinvoice.getI_kpfmc());
				kpsj.setText(uinvoice.getI_kprq());
				check_time.setText(uinvoice.getI_cyrq());
				// The text colour is mapped from I_fpzt, while the status image is mapped from
				// get_state, so the two can come from different values.
				int color = getResources().getColor(INVOICE_CHECK_STATE.valueColorOf(uinvoice.getI_fpzt()));
				stateimage.setBackgroundResource(INVOICE_CHECK_STATE.valueImageOf(uinvoice.get_state()));
				fpdm.setTextColor(color);
				fphm.setTextColor(color);
				money.setTextColor(color);
				fkfmc.setTextColor(color);
				kpf.setTextColor(color);
				kpsj.setTextColor(color);
				check_time.setTextColor(color);
				if(INVOICE_CHECK_STATE.valueOf(uinvoice.get_state()).ecode == INVOICE_CHECK_STATE.NORMAL.ecode){
					demo_text.setText("请核对查验出的发票信息与票面信息是否一致"
							+ "1、本次查验不纳入发票查验抽奖系统。" + "\n"
						+ "2、本次活动最终解释权归重庆市地方税务局所有。" + "\n"
					  + "3、如有疑问请拨打纳税服务热线023-12366咨询!");
				}else{
					demo_text.setText("该发票已被他人有效查验。");
				}
				
				
				// Later checks override earlier ones in order: mismatch image and text, then for
				// scans a warning replaces both, then for manual entry the text is replaced again.
				// A scan with a mismatch and a warning ends with the warning image and text.
				if(!uinvoice.isIs_equation()){
					stateimage.setBackgroundResource(R.drawable.invoice_discrepancy);
					demo_text.setText("请核对查验出的发票信息与票面信息是否一致");
				}
				if(query_type==INVOICE_QUERY_TYPE.CODE&&uinvoice.isIs_warning()){
					demo_text.setText(uinvoice.getWarning_info());
					stateimage.setBackgroundResource(R.drawable.invoice_normal_warn);
				}
				if(query_type==INVOICE_QUERY_TYPE.CHECK){
					if(INVOICE_CHECK_STATE.valueOf(uinvoice.get_state()).ecode == INVOICE_CHECK_STATE.NORMAL_YES.ecode){
						stateimage.setBackgroundResource(R.drawable.invoice_normal_no_2);
					}
					demo_text.setText("1、输入查验不纳入发票查验抽奖系统。" + "\n" + "2、本次活动最终解释权归重庆市地方税务局所有。" + "\n"+"3、如有疑问请拨打纳税服务热线023-12366咨询!");
					// Manual-entry results hide the check time and its separator row entirely.
					check_time.setVisibility(View.GONE);
					TextView check_time_line = (TextView)findViewById(R.id.check_time_line);
					check_time_line.setVisibility(View.GONE);
				}
			}else{
				findViewById(R.id.bottom).setVisibility(View.GONE);
				invoice_show.setVisibility(View.INVISIBLE);
				error_text.setVisibility(View.VISIBLE);
				error_text.setText(uinvoice.getInfo());
				
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.donate_btn:
			// The donate screen gets the current result's id, code, number and check date and is
			// started with request code 1.
			Intent intnet = new Intent(this, DonateActivity.class);
			intnet.putExtra("invoice_id", uinvoice.getI_id());
			intnet.putExtra("invoice_code", uinvoice.getI_fpdm());
			intnet.putExtra("invoice_number", uinvoice.getI_fphm());
			intnet.putExtra("invoice_date",uinvoice.getI_cyrq());
			startActivityForResult(intnet, 1);
			break;
		case R.id.share_btn:
			CommunalView.share(this, "(⊙o⊙)哇~发票查验神器，金税通网络发票查验，火眼金睛帮我瞬间辨别发票真假~~猛戳得神器：【http://www.02312366.cn/app/download.htm】");
		default:
			break;
		}
	}
}

/*
 * Builds the home screen: a grid whose entries come from a string-array resource, under a header
 * that shows the logged-in taxpayer or placeholder text. A grid tap is handled by its position and
 * opens login, a logout confirmation, another activity, a web page or one of two dialogs. The tax
 * dialog requests the tax office list with code 100; onRespData loads the reply into the spinner,
 * and the dialog's confirm button checks the date range before opening the download screen. The
 * fragment is registered with EventBus from onCreate to onDestroy, and event values 1000 or 2000
 * rebuild the header and grid. Dialog views are stored in fields only when their dialog is built,
 * so their click handlers depend on that dialog having been opened first.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseFragment;
import com.solreto.dzsj_nsr.android.activity.home.AnnListActivity;
import com.solreto.dzsj_nsr.android.activity.home.ChangeIdActivity;
import com.solreto.dzsj_nsr.android.activity.home.TaxLocationActivity;
import com.solreto.dzsj_nsr.android.activity.home.WebviewActivity;
import com.solreto.dzsj_nsr.android.activity.invoice.CaptureResultActivity;
import com.solreto.dzsj_nsr.android.activity.invoice.EditCheckActivity;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.activity.taxmsg.TaxDownLoadActivity;
import com.solreto.dzsj_nsr.android.adapter.HomeAdapter;
import com.solreto.dzsj_nsr.android.adapter.TaxDownLoadAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.TaxLeftData;
import com.solreto.dzsj_nsr.android.utils.CommonUtils;
import com.solreto.dzsj_nsr.android.utils.ConfirmDialogs;
import com.solreto.dzsj_nsr.android.utils.DateUtils;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.DateType;
import com.solreto.dzsj_nsr.android.view.DatePickCallback;
import com.solreto.dzsj_nsr.android.view.DatePickerDialog;
import com.solreto.dzsj_nsr.android.view.zxing.android.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @classDescription:首页视图
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, DatePickCallback {
	private GridView gridView;
	private LinearLayout loginLayout;//登录布局
	private TextView nsrNameView;//纳税人名称
	private TextView userNumView;
	private TextView userTypeView;
	private HomeAdapter homeAdapter;
	/**
	 * Created again each time the tax dialog opens, and filled by onRespData when the office list
	 * reply arrives.
	 */
	TaxDownLoadAdapter taxAdapter;
	Dialog taxDialog;
	Dialog checkInvoiceDialog;//发票查验
	TextView leftButton;
	TextView rightButton;
	TextView declareStartView;
	TextView declareEndView;
	Spinner taxSpinner;
	TextView startNameView;
	TextView endNameView;
	/**
	 * One picker serves both date fields: showPicker receives tag 1 for the start field and 2 for
	 * the end field, and onDateSelected uses the tag to route the chosen date back.
	 */
	DatePickerDialog datePicker;
    /**
     * Spinner position last reported by onItemSelected. It starts at -1 and picks the item sent to
     * the download screen.
     */
    private int selectedIndex = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so events reach onEventMainThread for the
		// fragment's whole life, not only while its view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_home, container, false);
		initView(contentView);
		return contentView;
	}
	
	public void initView(View v) {
		datePicker = new DatePickerDialog(context,DateType.YEAR_MONTH_DAY);
		gridView = (GridView) v.findViewById(R.id.gridview);
		loginLayout = (LinearLayout) v.findViewById(R.id.ll_islogin);
		nsrNameView = (TextView) v.findViewById(R.id.nsrmc);
		userTypeView = (TextView) v.findViewById(R.id.tvUserType);
		userNumView = (TextView) v.findViewById(R.id.tvUserNum);
		gridView.setOnItemClickListener(this);
		loginLayout.setOnClickListener(this);
		datePicker.setCallback(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is set here, not in initView. refreshHome reads homeAdapter, so it must run
		// after this line.
		homeAdapter  = new HomeAdapter(context);
		gridView.setAdapter(homeAdapter);
		refreshHome();
	}

	public final void refreshHome(){
		if(app.isLoggedIn()){
			nsrNameView.setText(String.format("纳税人：%s", app.getUserData().nsrmc));
			userTypeView.setText(String.format("登录用户名：%s", app.getUserData().yhzcm));
			// The taxpayer category name comes from the host activity, not from the user data.
			userNumView.setText(String.format("纳税人类别：%s", activity.getTaxpayerTypeName()));
		}else {
			nsrNameView.setText("纳税人：未登录");
			userTypeView.setText("登录用户名：未登录");
			userNumView.setText("纳税人类别：未登录");
		}
		// Clearing first stops the grid from doubling its entries when refreshHome runs again,
		// e.g. after a 1000 or 2000 event.
		if (homeAdapter.getCount()!=0) {
			homeAdapter.clearData();
		}
		// The grid order follows this array, and the position cases 0 to 11 in onItemClick depend
		// on that order.
		String[] strings = getResources().getStringArray(R.array.home_grid);
		List<String> datas = new ArrayList<>();
		for (int i = 0; i < strings.length; i++) {
			datas.add(strings[i]);
		}
		homeAdapter.addData(datas);
	}
	
	@Override
	protected final void onRespData(int what, BaseRespData respData) {
		super.onRespData(what, respData);
		switch (what) {
		case 100:
			// The result string is parsed as a JSON array of TaxLeftData, and it replaces whatever
			// the spinner showed before.
			List<TaxLeftData> list = JSON.parseArray(respData.result, TaxLeftData.class);
			if(taxAdapter.getCount()>0) {
				taxAdapter.clearData();
			}
			taxAdapter.addData(list);
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
	    super.onActivityResult(requestCode, resultCode, data);
	    // Request code 0 matches the scanner started from the invoice check dialog.
	    if (requestCode == 0) {
	        if (resultCode == Activity.RESULT_OK ) {
	            if (data!=null) {
	                // The decoded scan text arrives in the "codedContent" extra. If it is missing
	                // or empty, a toast is shown and nothing is opened.
	                String str = data.getStringExtra("codedContent");
	                if (TextUtils.isEmpty(str)) {
	                	showToast("Scan failed!");
	                }else {
				        String tag = TAG;
				        String message = "解码结果： \n"+str;
				        TagUtils.log();
				        Intent intent = new Intent(context, CaptureResultActivity.class);
				        // The scan text goes to CaptureResultActivity together with a fixed type
				        // of 1.
				        intent.putExtra("result", str);
				        intent.putExtra("type", 1);
                        startActivity(intent);
	                }
	            }
	        }
	    }
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_declare_start:
			datePicker.showPicker(declareStartView, 1, new Date());
			break;
		case R.id.tv_declare_end:
			datePicker.showPicker(declareEndView, 2, new Date());
			break;
		case R.id.btn_left:
			taxDialog.dismiss();
			break;
		case R.id.btn_right:
			if(app.isLoggedIn()){
				// If the spinner list is empty, because no reply has arrived or the reply was
				// empty, no download is started.
				if(taxAdapter.getCount()==0){
					showToast("请选择开具范围");
					return;
				}else{
					int compareResult = DateUtils.compareDateStrings(declareStartView.getText().toString(), declareEndView.getText().toString());
					// Only a result of -1 passes, so equal start and end dates are refused as
					// well.
					if(compareResult!=-1){
						showToast("税款所属期结束时间必须大于开始时间");
						return;
					}
				}
				long days = DateUtils.daysBetween(DateUtils.parseDate(declareStartView.getText().toString()), DateUtils.parseDate(declareEndView.getText().toString()));
				// A span of 366 days is still accepted; 367 is refused.
				if(days>366){
					showToast("时间相差不能超过一年");
					return;
				}else{
					intent = new Intent(context,TaxDownLoadActivity.class);
					intent.putExtra("startTime", declareStartView.getText().toString());
					// The selected office goes to the download screen as a Serializable extra,
					// next to the two date strings.
					intent.putExtra("data", (Serializable) taxAdapter.getItem(selectedIndex));
					intent.putExtra("endTime", declareEndView.getText().toString());
					startActivity(intent);
					taxDialog.dismiss();
				}
			}else{
			    // A user who is not logged in is sent to login instead of being shown the
			    // validation.
			    startActivity(new Intent(context, LoginActivity.class));
            }
			break;
		case R.id.cannel:
		     // Starts the scanner for a result, which onActivityResult handles under request code
		     // 0. The dialog is then closed.
		     startActivityForResult(new Intent(context, CaptureActivity.class), 0);
		     checkInvoiceDialog.dismiss();
		     break;
		case R.id.confirm:
		     startActivity(new Intent(context, EditCheckActivity.class));
		     checkInvoiceDialog.dismiss();
		     break;
		case R.id.ll_islogin:
			if(app.isLoggedIn()){
				intent = new Intent(context, ChangeIdActivity.class);
				startActivity(intent);
			}else{
				startActivity(new Intent(context, LoginActivity.class));
			}
			break;
		}
	}

	private void openWebPage(String title, String url){
		// WebviewActivity receives the page title and address as the "title" and "url" extras.
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Quick repeated taps are dropped before any position is handled.
		if (MyApplication.isFastClick()) return;
		switch (position) {
			case 0:
				if (!app.isLoggedIn()) {
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					// A confirmation is shown before logout, and the listener is given this
					// fragment.
					ConfirmDialogs.show(context, "是否退出账号？", new LogoutListener(this));
				}
				break;
			case 1:
				if (!app.isLoggedIn()) {
					startActivity(new Intent(context, LoginActivity.class));
				} else if (TextUtils.equals(app.getUserData().yhxl, "GR")) {
					// The dialog and its views are rebuilt on every tap, which replaces the fields
					// the click handlers use.
					taxDialog = new Dialog(context, R.style.DefaultDialog);
					taxDialog.setCancelable(true);
					taxDialog.setCanceledOnTouchOutside(true);
					taxDialog.setContentView(R.layout.dialog_tax);
					startNameView = (TextView) taxDialog.findViewById(R.id.tv_start_name);
					endNameView = (TextView) taxDialog.findViewById(R.id.tv_end_name);
					declareStartView = (TextView) taxDialog.findViewById(R.id.tv_declare_start);
					declareEndView = (TextView) taxDialog.findViewById(R.id.tv_declare_end);
					leftButton = (TextView) taxDialog.findViewById(R.id.btn_left);
					rightButton = (TextView) taxDialog.findViewById(R.id.btn_right);
					LinearLayout linerlaySWJG = (LinearLayout) taxDialog.findViewById(R.id.ll_swjg);
					taxSpinner = (Spinner) taxDialog.findViewById(R.id.tv_kjfw);
					declareStartView.setOnClickListener(this);
					declareEndView.setOnClickListener(this);
					leftButton.setOnClickListener(this);
					rightButton.setOnClickListener(this);
					// Spinner changes update selectedIndex through onItemSelected.
					taxSpinner.setOnItemSelectedListener(this);
					linerlaySWJG.setVisibility(View.VISIBLE);
					taxAdapter = new TaxDownLoadAdapter(context);
					taxSpinner.setAdapter(taxAdapter);
					// The default range runs from the start to the end of the current year.
					declareStartView.setText(DateUtils.formatDayString(DateUtils.startOfYear()));
					declareEndView.setText(DateUtils.formatDayString(DateUtils.endOfYear()));
					JSONObject params = new JSONObject();//查询所有税务机关列表
					// djxh is sent empty. The reply comes back to onRespData under code 100, and
					// the call shows the given progress text.
					params.put("djxh", "");
					requestPost("interface/nsr/query", "SWJGANDGLGJDATA", params, BaseRespData.class, 100, true, "正在查询所有税务机关列表");
					CommonUtils.fitDialogToScreen(taxDialog, context);
					taxDialog.show();
				} else {
					showToast("请切换到个人查看完税证明");
				}
				break;
			case 2:
				// Value 333 goes out to other subscribers; this fragment itself reacts only to
				// 1000 and 2000.
				EventBus.getDefault().post(new ValueHolder(333));
				break;
			case 3:
				if (app.isLoggedIn()) {
					startActivity(new Intent(context, AnnListActivity.class));
				}else {
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			case 4:
				EventBus.getDefault().post(new ValueHolder(444));
				break;
			case 5:
				// The invoice check dialog offers two buttons: one starts the scanner, the other
				// opens EditCheckActivity.
				checkInvoiceDialog = new Dialog(context, R.style.DefaultDialog);
				checkInvoiceDialog.setCancelable(true);
				checkInvoiceDialog.setCanceledOnTouchOutside(true);
				checkInvoiceDialog.setContentView(R.layout.dialog_check_invoice);
				Button cannel = (Button) checkInvoiceDialog.findViewById(R.id.cannel);
				Button confirm = (Button) checkInvoiceDialog.findViewById(R.id.confirm);
				cannel.setOnClickListener(this);
				confirm.setOnClickListener(this);
				CommonUtils.fitDialogToScreen(checkInvoiceDialog, context);
				checkInvoiceDialog.show();
			    break;
			case 6:
				// Positions 6 and 8 to 11 each open a fixed page in WebviewActivity with its own
				// title.
				openWebPage("政策法规", "http://www.cq-l-tax.gov.cn/wemobile/ShowListServlet");
				break;
			case 7:
				startActivity(new Intent(context, TaxLocationActivity.class));
				break;
			case 8:
				openWebPage("公众查询", "http://www.cq-l-tax.gov.cn/MiddleQuery/list_wemobile.jsp");
				break;
			case 9:
				openWebPage("纳税人学堂", "http://www.cq-l-tax.gov.cn/nsrxx/nsrzjbm/pages/nsrbmxx.jsp");

				break;
			case 10:
				openWebPage("帮你算税", "http://www.cq-l-tax.gov.cn/wemobile/bnss/index.jsp");
				break;
			case 11:
				openWebPage("新浪微博", "http://m.weibo.cn/d/cqtax?jumpfrom=weibocom");
				break;
		}
	
	}
	
	@Override
	public final void onDateSelected(Date date, int tag) {
		if (tag == 1) {
			// Tag 1 writes to the start field and tag 2 to the end field. Any other tag is
			// ignored.
			declareStartView.setText(DateUtils.formatDate(date));
		}else if (tag == 2) {
			declareEndView.setText(DateUtils.formatDate(date));
		}
	}
	
	public void onEventMainThread(ValueHolder event){
		// Only values 1000 and 2000 cause a refresh, which redraws the header and the grid from
		// scratch.
		if (event.getValue()==1000 || event.getValue() == 2000) {
			refreshHome();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Each change in the spinner selection overwrites the index that btn_right uses to pick
        // the office.
        this.selectedIndex = position;
    }
	
}

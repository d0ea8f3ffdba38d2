/*
 * Collects a paying unit's name, certificate type and certificate number, validates them, and
 * saves them through UVcardService on a background task. Once saved, it opens ShowBusinessActivity
 * with the entered values. The chosen type id is kept as the tag of the type TextView; the dialog
 * callback sets it, and both the validation and the task read it back. Saving only starts when
 * every check passes and the network is available.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.service.UVcardService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class AddBusinessActivity extends BaseActivity{
	private TextView type;
	private EditText number,unit;
	private ProgressDialogUtil pgd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addbusiness);
		init();
		setListener();
	}
	private void init(){
		pgd = new ProgressDialogUtil(AddBusinessActivity.this, "正在保存......");
		unit = (EditText) findViewById(R.id.business_unit);
		number = (EditText) findViewById(R.id.business_number);
		type = (TextView) findViewById(R.id.business_type);
	}
	private void setListener(){
		type.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommunalView cv=new CommunalView(){
					@Override
					public void typedialogOnclick(String typename,
							String typeid) {
						// The visible text is the type name, while the tag holds the matching id
						// from certificateTypeId that later checks and the save call read.
						type.setText(typename);
						type.setTag(typeid);
					}
				};
				  cv.typedialog(AddBusinessActivity.this, getResources()
	                		.getStringArray(R.array.certificateTypeName),
	            			getResources().getStringArray(R.array.certificateTypeId));
			}
		});
		findViewById(R.id.business_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sava();
			}
		});
	}
	private class task extends AsyncTask<String, String, Result>{
		@Override
		protected Result doInBackground(String... params) {
			UVcardService service=UVcardService.getService();
			// The type tag has already been checked as non-empty in sava before the task starts,
			// and here it is parsed as the integer type id.
			return service.add(application.getLoginUser().yhzcm,
					unit.getText().toString(),
					Integer.parseInt(type.getTag().toString()),
					number.getText().toString());
		}
		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			if(result.isState()){
				Intent intent=new Intent(AddBusinessActivity.this,ShowBusinessActivity.class);
				// v_id is sent empty, while the other extras repeat the values just saved from the
				// form fields.
				intent.putExtra("v_id", "");
				intent.putExtra("v_name", unit.getText().toString());
				intent.putExtra("v_code", number.getText().toString());
				intent.putExtra("v_type", type.getTag().toString());
				startActivity(intent);
				finish();
			}else {
				customToast("添加失败", false);
			}
		}
	}
	private void sava(){
		if(!StringUtil.hasText(unit.getText().toString())){
			toast("请输入开票单位");
			unit.requestFocus();
			return;
		}
		// The tag stays null until a type is picked in the dialog, so the null check must come
		// before toString.
		if(type.getTag()==null||!StringUtil.hasText(type.getTag().toString())){
			toast("请选择证件类型");
			return;
		}
		if(!StringUtil.hasText(number.getText().toString())){
			toast("请输入证件号码");
			number.requestFocus();
			return;
		}
		if(type.getTag().toString().equals("1")){//如果选择的是身份证件则要验证身份证号码
			// Any non-empty message returned by the validator counts as a failure and is shown to
			// the user as it is.
			String msg=StringUtil.IDCardValidate(number.getText().toString());
			if(StringUtil.hasText(msg)){
				toast(msg);
				return;
			}
		}else {
			// Types other than "1" get no format check beyond rejecting Chinese characters.
			if(StringUtil.isCheckChs(number.getText().toString())){
				toast("证件号码不能使用中文");
				number.requestFocus();
				return;
			}
		}
		if(isNetworkAvailable()){
			// The progress dialog is shown here and hidden in onPostExecute, whatever the outcome.
			pgd.show();
			new task().execute();
		}else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen and is still passed to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Lets the logged-in user submit feedback text through UOpinionService on a background task, with
 * a progress dialog around the call. The "back" extra controls where the user goes on leaving.
 * When it is 0, which is also its value if the extra is absent, finishing after a successful
 * submit or on the back key also starts MainActivity.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.service.UOpinionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class AddUopinionActivity extends BaseActivity{
	private ProgressDialogUtil pgd;
	/**
	 * The initial value of 1 is always overwritten in onCreate by the intent extra, which defaults
	 * to 0.
	 */
	private EditText content;int back=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pgd=new ProgressDialogUtil(AddUopinionActivity.this);
		setContentView(R.layout.activity_feedback);
		setTitle("意见反馈");
		content=(EditText) findViewById(R.id.coentent);	
		back=this.getIntent().getIntExtra("back",0);	
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}
	
	private class task extends AsyncTask<String, String, Result>{
		@Override
		protected Result doInBackground(String... params) {
			UOpinionService service=new UOpinionService();
			// The request sends the typed text together with the logged-in user's yhzcm.
			Result result=service.add(content.getText().toString(),application.getLoginUser().yhzcm);
			return result;
		}
		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			if (result.isState()) {
				toast("提交成功");
				finish();
				if(back==0){
					startActivity(new Intent(AddUopinionActivity.this,MainActivity.class));
				}
			} else {
				// On failure the server's info message is shown and the screen stays open so the
				// user can retry.
				toast(result.getInfo());
			}
		}
	}
	private void save(){
		String str=content.getText().toString();
		// Empty input is rejected before the network check, so no dialog or task starts.
		if(!StringUtil.hasText(str)){
			toast("你还没有输入意见，请输入....");
		}else
		if(!isNetworkAvailable()){
			toast("网络请求失败，请检查您的网络设置.");
		}else {
			pgd.setMsg("正在提交......");
			pgd.show();
			new task().execute();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			if(back==0){
				startActivity(new Intent(AddUopinionActivity.this,MainActivity.class));
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

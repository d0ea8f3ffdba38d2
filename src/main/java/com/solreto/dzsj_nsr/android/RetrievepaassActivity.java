/*
 * Recovers a password using a security question. On creation, load_security fetches the question
 * list into uq; tapping the question field either retries that load or opens a picker that writes
 * the question name into the field's text and its id into the field's tag. The verify button sends
 * the mobile number, the question id and the answer, and on success hides the top panel and shows
 * the bottom one. The save button requires the two password entries to match, then sends the
 * mobile number, the new password, the question id and the answer, and on success disables both
 * password fields.
 */
package com.solreto.dzsj_nsr.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.USecQuestions;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.service.UserQuestionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class RetrievepaassActivity extends BaseActivity{
	private ProgressDialogUtil pgd;
	/**
	 * uq stays null until a load succeeds, and the click listener uses that null check to choose
	 * between reloading and showing the picker.
	 */
	private USecQuestions uq = null;
	private EditText mobile, security, security_answer, password, confirm_password;
	UUserService service = UUserService.getService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retrievepaass);
		init();
		setListener();
	}
	
	private void init(){
		mobile = (EditText)findViewById(R.id.mobile);
		security = (EditText)findViewById(R.id.security);
		security_answer = (EditText)findViewById(R.id.security_answer);
		password = (EditText)findViewById(R.id.password);
		confirm_password = (EditText)findViewById(R.id.confirm_password);
		pgd = new ProgressDialogUtil(this);
		if(isNetworkAvailable()){
			new load_security().execute();
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	private void setListener(){
		security.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(uq==null){
					pgd.setMsg("正在加载......");
					pgd.setCanselable(true);
					pgd.show();
					new load_security().execute();
				}else{
					CommunalView cv = new CommunalView() {
						@Override
						public void typedialogOnclick(String typename, String typeid) {
							security.setText(typename);
							// The tag holds the chosen id. If nothing has been picked,
							// String.valueOf on the null tag yields the text "null", and that text
							// is what verify and save send.
							security.setTag(typeid);
						}
					};
					cv.typedialog(RetrievepaassActivity.this,uq.getListName(),uq.getListcode());
				}
			}
		});
		findViewById(R.id.verify_btn).setOnClickListener(new View.OnClickListener() {
			// The argument order (mobile, question id, answer) matches params[0..2] in
			// verify.doInBackground.
			public void onClick(View v) { new verify().execute(mobile.getText().toString(), String.valueOf(security.getTag()), security_answer.getText().toString()); }
		});
		findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only equality is checked here, so two equal entries, even empty ones, go to the
				// server.
				if (!password.getText().toString().equals(confirm_password.getText().toString())) {
					toast("两次密码输入不一致!");
					confirm_password.requestFocus();
				} else {
					// The argument order (mobile, new password, question id, answer) matches the
					// four params passed to retrievePass.
					new save().execute(mobile.getText().toString(), password.getText().toString(), String.valueOf(security.getTag()), security_answer.getText().toString());
				}
			}
		});
	}
	
	private boolean isMobileNO(String mobileNo) {
		if (mobileNo.startsWith("1") && mobileNo.length() == 11) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}	
		return super.onKeyDown(keyCode, event);
	}

	//活动加载的时候获取密保问题
	class load_security extends AsyncTask<String,String,USecQuestions>{
		
		@Override
		protected USecQuestions doInBackground(String... params) {
			USecQuestions uu = UserQuestionService.getService().query();
			return uu;
		}
		
        @Override
        protected void onPostExecute(USecQuestions result) {
        	pgd.hide();
            // On failure uq stays null, so the next tap on the question field retries the load
            // instead of opening the picker.
            if (result.isState()) {
            	uq = result;
            } else {
                toast(result.getInfo());
            }
        }
    }
	
	//验证手机号、密保问题和答案
    private class verify extends AsyncTask<String, String, Result> {
        @Override
        protected Result doInBackground(String... params) {
        	Result re =service.verify_security_answer(params[0],params[1],params[2]);
            return re;
        }

        @Override
        protected void onPostExecute(Result result) {
        	pgd.hide();
            // Passing verification swaps the panels: the top one with the question and answer is
            // hidden, and the bottom one with the password fields is shown.
            if (result.isState()) {
            	findViewById(R.id.top).setVisibility(View.GONE);
            	findViewById(R.id.bottom).setVisibility(View.VISIBLE);
            } else {
                toast(result.getInfo());
            }
        }

    }
    
    //提交修改密码
   private class save extends AsyncTask<String, String, Result> {
       @Override
       protected Result doInBackground(String... params) {
    	   Result re = service.retrievePass(params[0],params[1],params[2],params[3]);
           return re;
       }
       @Override
       protected void onPostExecute(Result result) {
       	pgd.hide();
           if (result.isState()) {
        	   password.setEnabled(false);
        	   confirm_password.setEnabled(false);
        	   CommunalView.customToast("恭喜你修改成功",RetrievepaassActivity.this);
           } else {
           	toast(result.getInfo());
           }
       }

   }
	
}

/*
 * Resets a password after proving ownership of a phone number by SMS code. One AsyncTask type,
 * Task, serves three requests selected by its first argument: "1" sends a reset code, "2" checks
 * the phone and code, and "3" submits the new password with the code. The send box works as in
 * registration: a valid number triggers request 1, and a successful send starts a 60-second
 * TimeCount that locks the box. Any failed request unchecks the box and shows the server's
 * message; each success is handled by the request code Task remembers.
 */
package com.solreto.dzsj_nsr.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nornenix.android.ui.ActivityUtil;
import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

//手机验证找回密码
public class RetrievepaassSMSActivity extends BaseActivity{

	private ProgressDialogUtil pgd;
	private EditText mobile,kaptcha,password,confirm_password;
	CheckBox security_btn;//发送验证码
	/**
	 * This field holds only the most recent send task. Verify and save create their own Task
	 * instances without storing them.
	 */
	Task task;
	UUserService service = UUserService.getService();
	private TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retrievepaass_sms);
		init();
		setListener();
	}
	
	private void init(){
		pgd = new ProgressDialogUtil(this, "正在提交......");
		mobile = (EditText)findViewById(R.id.mobile);
		kaptcha = (EditText)findViewById(R.id.kaptcha);
		password = (EditText)findViewById(R.id.password);
		confirm_password = (EditText)findViewById(R.id.confirm_password);
		security_btn = (CheckBox)findViewById(R.id.security_btn);
		time = new TimeCount(60000, 1000);
	}
	
	private void setListener(){
    	//发送按钮
		security_btn.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				// The listener acts only when the click leaves the box checked. There is no
				// network check here, so the request goes straight to the background task.
				if(security_btn.isChecked()){
					if(StringUtil.hasText(ActivityUtil.EditString(mobile))&&isMobileNO(ActivityUtil.EditString(mobile))){
						pgd.setMsg("正在发送......");
						pgd.show();
						task = new Task();
        				task.execute("1");
					}else{
						 security_btn.setChecked(false);
						 toast("请输入有效的手机号码");
					}
				}
			}
		});
	
		findViewById(R.id.verify_btn).setOnClickListener(new View.OnClickListener() {
			// Request code "2" is followed by the phone number and the SMS code, matching
			// params[1] and params[2] in doInBackground.
			public void onClick(View v) { new Task().execute("2", mobile.getText().toString(), kaptcha.getText().toString()); }
		});
		findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!password.getText().toString().equals(confirm_password.getText().toString())) {
					toast("两次密码输入不一致!");
					confirm_password.requestFocus();
				} else {
					// Request code "3" is followed by the phone number, the new password and the
					// SMS code, matching params[1..3] for updatePassword_SMS.
					new Task().execute("3", mobile.getText().toString(), password.getText().toString(), kaptcha.getText().toString());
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

     class TimeCount extends CountDownTimer {        
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }    
        @Override
        public void onFinish() {//计时完毕时触发
        	security_btn.setText("重新验证");
        	security_btn.setClickable(true);
        	security_btn.setChecked(false);
        }    
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
        	security_btn.setClickable(false);
        	security_btn.setText(new StringBuffer().append(millisUntilFinished / 1000).append("秒后重新发送"));
        	security_btn.setChecked(true);
        }
    }
    
    private class Task extends AsyncTask<String, String, Result> {
        /**
         * sw is the request code from params[0]. It is set in doInBackground and read in
         * onPostExecute, and AsyncTask makes a field written in the first visible in the second.
         */
        int sw;
        /**
         * 执行后台耗时操作
         *
         * @param params 输入参数
         * @return 输出结果
         */
        @Override
      protected Result doInBackground(String... params) {
    	Result re=null;
    	sw = Integer.parseInt(params[0]);
    	switch (sw) {
		case 1:
    		// The send request ignores any extra params and reads the mobile field on the
    		// background thread.
    		re = service.sendSm(ActivityUtil.EditString(mobile), InterFace.SEND_SM_TYPE.RESET_PASSWROD);
			break;
		case 2:
    		re = service.verify_mobileAndKaptcha(params[1],params[2]);
			break;
		case 3:
    		re = service.updatePassword_SMS(params[1],params[2],params[3]);
			break;
		default:
			break;
		}
        return re;
        }
        @Override
        protected void onPostExecute(Result result) {
        	pgd.hide();
            // Any failed request, including verify and save, unchecks the send box, which makes a
            // new code request possible.
            if (!result.isState()) {
            	security_btn.setChecked(false);
                toast(result.getInfo());
            } else if (sw == 1) {
            	time.start();
            	toast("发送成功");
            } else if (sw == 2) {
            	toast("验证成功");
            } else if (sw == 3) {
            	// After a successful reset both password fields are disabled, so the same values
            	// cannot be submitted again from this screen.
            	password.setEnabled(false);
            	confirm_password.setEnabled(false);
            	CommunalView.customToast("恭喜你修改成功", RetrievepaassSMSActivity.this);
            }
        }
    }

   
}

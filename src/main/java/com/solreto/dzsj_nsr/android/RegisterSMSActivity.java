/*
 * Registers a new account with a phone number, a password and an SMS code. Checking the send box
 * validates the phone and runs the kaptcha task to request a code. When that request succeeds,
 * TimeCount starts a 60-second countdown that locks the box. The register button runs save(),
 * which validates the fields in a fixed order, copies them into the shared user field and runs
 * task. When registration succeeds, the returned UUser is stored through SPUserService and skip()
 * closes this screen and opens the one chosen by the "register_check" extra.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.nornenix.android.ui.ActivityUtil;
import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UUser;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class RegisterSMSActivity extends BaseActivity{

	private EditText phone,pass,repeatPass,referrer,security_code;
	private String phone_text,pass_text,repeatPass_text;
	private SPUserService us;
	private ProgressDialogUtil pgd;
	private Intent intent;
	//用于区分返回时要去的界面,0--to-main,1-to-lemi,2-to-history,3-to-more,4-to-feedback
	private int check;
	/**
	 * These values are the case labels used in skip(). Any other value of check, including the
	 * default 0, falls through to a plain MainActivity.
	 */
	private final int lemi_check=1;
	private final int history_check=2;
	private final int more_check=3;
	private final int feedback_check=4;
	private final int capture_check=5;//到扫描
	private final int addUopinion =7;//添加意见
	private final int input_check=8;//到录入界面
	private final int sign = 9;//用于区分登录前要去的页面
	/**
	 * save() fills this object before task starts, and task sends it on the background thread. The
	 * outcome is decided by the UUser the service returns, not by this field.
	 */
	private UUser user;
	/**
	 * The total is 60000 ms with a 1000 ms tick, so each tick shows whole seconds left, e.g. 45300
	 * ms left gives 45300/1000 = 45.
	 */
	private TimeCount time;
	CheckBox security_btn;//发送验证码
	UUserService service = UUserService.getService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_sms);
		init();
	}

	public void init(){
		intent = getIntent();
		// The value is 0 when the caller passed no extra, which makes skip() open MainActivity
		// with no extra.
		check = intent.getIntExtra("register_check", 0);
		us = new SPUserService(this);
		pgd = new ProgressDialogUtil(this);
		phone=(EditText)findViewById(R.id.phone_register);
		pass=(EditText)findViewById(R.id.pass_register);
		repeatPass=(EditText)findViewById(R.id.repeatPass_register);
		referrer=(EditText)findViewById(R.id.referrer);
		security_code=(EditText)findViewById(R.id.security_code);
		security_btn=(CheckBox)findViewById(R.id.security_btn);
		time = new TimeCount(60000, 1000);
		user = new UUser();
		//发送按钮
				security_btn.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// The listener acts only when the click leaves the box checked, so a click
						// that unchecks it does nothing. While the countdown runs the box is not
						// clickable at all.
						if(security_btn.isChecked()){
							// If the phone is empty or fails isMobileNO, the box is unchecked
							// again so the user can retry after correcting the number.
							if(StringUtil.hasText(ActivityUtil.EditString(phone))&&isMobileNO(ActivityUtil.EditString(phone))){
								if(isNetworkAvailable()){
									pgd.setMsg("正在发送......");
									pgd.show();
		            				new kaptcha().execute();
								}else{
		            				toast("网络请求失败，请检查您的网络设置.");
		            			}
							}else{
								security_btn.setChecked(false);
								 toast("请输入有效的手机号码");
							}
						}
					}
				});
		findViewById(R.id.register_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { save(); }
		});
	}
	
	/**
	 * Only the first character and the length are checked. For example, "10000000000" passes and
	 * "20000000000" or a 10-character string fails.
	 */
	private boolean isMobileNO(String mobileNo) {
		if (mobileNo.startsWith("1") && mobileNo.length() == 11) {
			return true;
		} else {
			return false;
		}
	}


	
	/**
	 * finish() only marks the activity to close and the method keeps running, so the startActivity
	 * call below still takes effect.
	 */
	private void skip(){
		//验证成功以后判断跳转到那个界面
		finish();
			switch (check) {
			case lemi_check:
				startActivity(new Intent(RegisterSMSActivity.this, MainActivity.class).putExtra("main_check", 1));
				break;
			case history_check:
				startActivity(new Intent(RegisterSMSActivity.this, MainActivity.class).putExtra("main_check", 2));
				break;
			case more_check:
				startActivity(new Intent(RegisterSMSActivity.this, MainActivity.class).putExtra("main_check", 3));
				break;
			case feedback_check://到意见反馈界面
				startActivity(new Intent(RegisterSMSActivity.this, UOpinionActivity.class).putExtra("back", 1));
				break;
			case capture_check://到扫描
				startActivity(new Intent(RegisterSMSActivity.this, CaptureActivity.class));
				break;
			case addUopinion://到意见填写
				startActivity(new Intent(RegisterSMSActivity.this, AddUopinionActivity.class).putExtra("back", 0));
				break;
			case input_check://到录票界面
				startActivity(new Intent(RegisterSMSActivity.this, CheckActivity.class));
				break;
			case sign://去登录界面
				startActivity(new Intent(RegisterSMSActivity.this, SignActivity.class));
				break;
			default:
				startActivity(new Intent(RegisterSMSActivity.this, MainActivity.class));
				break;
			}
 
	}
	
 /**
  * The outer check requires exactly 11 characters. Each inner check then stops at the first
  * failure, shows a toast and moves focus, so at most one message appears per tap.
  */
 private void save(){
	 phone_text=phone.getText().toString();
	 pass_text=pass.getText().toString();
	 repeatPass_text=repeatPass.getText().toString();
     if(StringUtil.hasText(phone_text)&&phone_text.length()==11){
			if (!isMobileNO(phone_text)) {// 判断手机号是否有效
				toast("请输入有效的电话号码!");
				phone.requestFocus();
			} else if(!StringUtil.hasText(pass_text)){
				toast("请输入密码!");
				pass.requestFocus();
			} else if(pass_text.length()<6){
				toast("密码最少输入6位");
				repeatPass.requestFocus();
			}else if (!StringUtil.hasText(repeatPass_text)) {
				toast("请再次输入密码!");
				repeatPass.requestFocus();
			} else if(!pass_text.equals(repeatPass_text)){
				toast("两次密码输入不一致!");
				repeatPass.requestFocus();
			} else if(!StringUtil.hasText(security_code.getText().toString())){
				toast("请输入手机验证码!");
				security_code.requestFocus();
          }else if(StringUtil.hasText(referrer.getText().toString())&&phone_text.equals(referrer.getText().toString())){
				toast("推荐手机号码不能是自己!");
				referrer.requestFocus();
			}else if(StringUtil.hasText(ActivityUtil.EditString(referrer))
            		&&!StringUtil.isMobileNO(ActivityUtil.EditString(referrer))){
            	toast("请输入有效的推荐人手机号码");
            	referrer.requestFocus();
            } else{
            	// The user is filled only after every check passes, so task never sends a partly
            	// validated object.
            	user.setU_mobile_no(phone_text);
            	user.setU_pwd(pass_text);
            	user.setKaptcha(ActivityUtil.EditString(security_code));
            	user.setU_referral(ActivityUtil.EditString(referrer));
            	if(isNetworkAvailable()){
        			pgd.setMsg("正在注册......");
        			// The keyboard is hidden before the progress dialog appears, so it does not
        			// cover the dialog.
        			hideKeyboard();
        			pgd.show();
        			new task().execute();
        		}else{
        			toast("网络请求失败，请检查您的网络设置.");
        		}
			}
		}else{
			toast("请正确输入电话号码!");
			phone.requestFocus();
		}
	 
 }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes this screen and is also passed on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}	
		return super.onKeyDown(keyCode, event);
	}

    /**
     * onTick keeps the box checked and not clickable and shows the remaining seconds. onFinish
     * makes it clickable, unchecks it and shows the retry text, which re-enables the send branch
     * in the click listener.
     */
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
        	security_btn.setText(new StringBuffer().append(millisUntilFinished / 1000)
					.append("秒后重新发送"));
        	security_btn.setChecked(true);
        }
    }
    
        /**
         * Requests a registration SMS code. The phone text is read again on the background thread,
         * so the number sent is whatever the field holds at that moment.
         */
        private class kaptcha extends AsyncTask<String, String, Result> {
            /**
             * 执行后台耗时操作
             *
             * @param params 输入参数
             * @return 输出结果
             */
            @Override
            protected Result doInBackground(String... params) {
            	Result re = service.sendSm(ActivityUtil.EditString(phone), InterFace.SEND_SM_TYPE.REGISTER_USER);
                return re;
            }

            /**
             * 当doInBackground()完成后，系统会自动调用此方法，并将doInBackground()方法返回的值传入此方法。
             * 通过此方法可以对UI进行初始化，并可以操作doInBackground()完成后的数据
             *
             * @param result
             */
            @Override
            protected void onPostExecute(Result result) {
            	pgd.hide();
                // Only a successful send starts the countdown. On failure the box is unchecked and
                // the server's message is shown, so a new send can be tried at once.
                if (result.isState()) {
                	time.start();
                	toast("发送成功");
                } else {
                	security_btn.setChecked(false);
                    toast(result.getInfo());
                }
            }

        }
    
       private class task extends AsyncTask<String, String, UUser> {
            /**
             * 执行后台耗时操作
             *
             * @param params 输入参数
             * @return 输出结果
             */
            @Override
            protected UUser doInBackground(String... params) {
            	UUser u =service.register_sms(user);
                return u;
            }

            /**
             * 当doInBackground()完成后，系统会自动调用此方法，并将doInBackground()方法返回的值传入此方法。
             *
             * @param user
             */
            @Override
            protected void onPostExecute(UUser user) {
            	pgd.hide();
            	// On success the returned user is saved locally before navigation. On failure the
            	// user stays on this form with the message shown.
            	if (user.isState()) {
            		us.save(user);
            		skip();
            	} else {
            		toast(user.getInfo());
            	}
            }

        }
}

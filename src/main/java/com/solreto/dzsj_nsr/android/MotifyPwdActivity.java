/*
 * Lets the logged-in user change their password. The user name is shown read-only, the three
 * password fields are checked locally, and a YHDLMMXG request is posted with the user id and both
 * passwords as JSON. On a successful reply the server message is shown, the session is logged out,
 * and the login screen opens with login_check 1 while this screen finishes.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

/**
 * 修改密码
 */

public class MotifyPwdActivity extends BaseActivity  implements View.OnClickListener{

	/**
	 * This request code ties the post in updatePass to the branch in handlerRespSuccess.
	 */
	public static final int reqcode_update_pass = 100; //修改密码
	private EditText edOldPwd;
	private EditText edNewPwd;
	private EditText edConfirmNew;
	private EditText edName;
	private Button btnModify;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd);
		
		initView();
		setListener();
	}
	
	public void initView(){
		edName = (EditText)findViewById(R.id.user_name);
		edName.setText(application.getLoginUser().yhzcm);
		edName.setEnabled(false);
		
		edOldPwd = (EditText)findViewById(R.id.et_pwd_old);
		edNewPwd = (EditText)findViewById(R.id.et_pwd_new);
		edConfirmNew = (EditText)findViewById(R.id.et_confirm_new);
		btnModify = (Button)findViewById(R.id.btn_modify);

	}
	
	public void setListener(){
		btnModify.setOnClickListener(this);
	}
	
	/**
	 * 修改密码
	 */
	public void updatePass() {
		String oldpass = edOldPwd.getText().toString().trim();
		String newpass = edNewPwd.getText().toString().trim();
		String confirmNew = edConfirmNew.getText().toString().trim();
		
		// The checks run in order and stop at the first failure, each with its own toast. Values
		// are trimmed first, so a field of only spaces counts as empty.
		if(TextUtils.isEmpty(oldpass)){
			toast("请输入原密码");
		}else if(TextUtils.isEmpty(newpass)){
			toast("请输入新密码");
		}else if(TextUtils.isEmpty(confirmNew)){
			toast("请再次输入新密码");
		}else if(!TextUtils.equals(newpass,confirmNew)){
			toast("两次新密码输入不一致！");
		}else{
			
			RequestParams params = new RequestParams();
			com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
			object.put("yhid", application.getLoginUser().yhid);
			object.put("oldpwd", oldpass);
			object.put("newpwd", newpass);
			
			params.put("interfaceKey", "YHDLMMXG");
			// The condition parameter carries the JSON object as a single string holding yhid,
			// oldpwd and newpwd.
			params.put("condition", JSON.toJSONString(object));
			
			post("interface/nsr/query", params, BaseRespData.class,
		            reqcode_update_pass, true,"正在修改密码");			
		}
	}
	
	
	@Override
	protected void handlerRespSuccess(int reqcode, BaseRespData data) {
		super.handlerRespSuccess(reqcode, data);
		// Only the password request is handled here; other codes get only the base handling.
		if(reqcode == reqcode_update_pass){
			toast(data.msg.toString());
			application.logout();// 注销
			startActivity(new Intent(mContext, LoginActivity.class).putExtra(
		    			"login_check", 1));
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify:
			// Without a network, no request is built and only a toast is shown.
			if(isNetworkAvailable()){
				updatePass();
			} else {
				toast("网络请求失败，请检查您的网络设置.");
			}
			break;

		default:
			break;
		}
		
	}
	

}

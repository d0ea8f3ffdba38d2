/*
 * Shows and edits the logged-in user's profile. onCreate loads the profile in a background task
 * when the network is up and the user is logged in, then fills the name, email, QQ and ID-card
 * fields. Once an ID card is on record, that field is locked and the bottom hint is hidden. The
 * save button sends the five values to UUserService.updateInfo. onResume closes the screen and
 * opens MainActivity whenever the user is no longer logged in.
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
import com.solreto.dzsj_nsr.model.UUser;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * activity  完善用户信息;
 */
public class PerfectActivity extends BaseActivity{
	private EditText name,email,qq,idcard;

	private TextView phone;

	private ProgressDialogUtil pgd;//加载框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect);
		phone = (TextView) findViewById(R.id.phone_perfect);
		name = (EditText) findViewById(R.id.name_perfect);
		email = (EditText) findViewById(R.id.email_perfect);
		qq = (EditText) findViewById(R.id.qq_perfect);
		idcard = (EditText) findViewById(R.id.idcard_perfect);

		pgd = new ProgressDialogUtil(this,"正在加载......");
		findViewById(R.id.save_perfect).setOnClickListener(new View.OnClickListener() {
			// The arguments go in the order yhzcm, name, idcard, email, qq, and
			// save.doInBackground forwards params[0] to params[4] in that same order, so both
			// places must change together.
			public void onClick(View v) { pgd.show(); new save().execute(application.getLoginUser().yhzcm, name.getText().toString(), idcard.getText().toString(), email.getText().toString(), qq.getText().toString()); }
		});

		// A missing login shows the same network message as a missing network, and in either case
		// no profile is loaded.
		if (!isNetworkAvailable() || !application.isLogin()) {
			toast("网络请求失败，请检查您的网络设置.");
		} else {
			pgd.show();
			new task().execute();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and every time the screen returns to the foreground, so a
		// logout made elsewhere closes this screen.
		if(!application.isLogin()){
			finish();
			startActivity(new Intent(this, MainActivity.class));
		}
	}

	/**
	 * 密保问题
	 * @param v
	 */
	public void onSecurity(View v) {
		startActivity(new Intent(this, SecurityActivity.class));
	}


	/**
	 * 加载用户信息
	 */
	private class task extends AsyncTask<String, String, UUser> {

		@Override
		protected UUser doInBackground(String... params) {
			UUserService service = UUserService.getService();
			return service.query(application.getLoginUser().yhzcm);
		}

		@Override
		protected void onPostExecute(UUser user) {
			pgd.hide();
			// Any non-empty ID card returned by the server disables the field and hides the bottom
			// hint, so an existing ID card cannot be edited here.
			if (user.isState()) {
				name.setText(user.getU_name());
				email.setText(user.getU_email());
				qq.setText(user.getU_qq());
				idcard.setText(user.getU_idcard());
				if(StringUtil.hasText(user.getU_idcard())){
					idcard.setEnabled(false);
					//前往完善用户信息
					findViewById(R.id.bottom_toast).setVisibility(View.GONE);
				}
			} else {
				toast(user.getInfo());
			}
		}
	}

	/**
	 * 跳转修改密码页面
	 *
	 */
	public void onUpdatePassword(View v) {
		startActivity(new Intent(this, PassupdateActivity.class));
	}


	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 修改用户信息
	 */
	private class save extends AsyncTask<String, String, Result>{

		@Override
		protected Result doInBackground(String... params) {
			UUserService service = UUserService.getService();
			return service.updateInfo(params[0], params[1], params[2], params[3], params[4]);
		}

		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			hideKeyboard();
			// After a successful save, a non-empty ID card is locked the same way as when it is
			// loaded.
			if (result.isState()) {
				if(StringUtil.hasText(idcard.getText().toString())){
					//设置身份证不可编辑
					idcard.setEnabled(false);
					idcard.setFocusable(false);
					idcard.setClickable(false);
				}

				// The result data is parsed as the number of points earned, so it must be an
				// integer string; otherwise parseInt throws NumberFormatException. For example,
				// data "5" gives "修改信息成功,完善身份证信息获得5分" and hides the bottom hint, while "0" gives
				// "修改信息成功。".
				StringBuffer str = new StringBuffer("修改信息成功");
				//修改成功
				if(Integer.parseInt(result.getData().toString()) > 0){
					str.append(",");
					str.append("完善身份证信息获得");
					str.append(result.getData());
					str.append("分");

					findViewById(R.id.bottom_toast).setVisibility(View.GONE);
				}else{
					str.append("。");
				}
        		
				CommunalView.customToast(str.toString(), PerfectActivity.this);
			}else {
				toast(result.getInfo());
			}
		}

	}
}

/*
 * Lets the user set a security question and answer, or change an existing pair after proving the
 * old answer. On start, if the network is up, is_security asks the service whether a question is
 * already set. When it finishes it starts load_security to fill uq with the question list, and if
 * a question exists it hides the password row. The two question fields open a picker built from uq
 * and store the chosen code as the view's tag. The confirm button either adds a question or
 * verifies the old pair; a passed check reveals the update form.
 */
package com.solreto.dzsj_nsr.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.USecQuestions;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.service.UserQuestionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * 设置或修改用户密保，如果用户没有密保，直接让用户设置，如果有，需要验证
 */
public class SecurityActivity extends BaseActivity {

	EditText password, security_answer, security_answer_new;

	TextView security, security_new;

	private ProgressDialogUtil pgd;

	/**
	 * Cached question list. It stays null until load_security succeeds, and while it is null a tap
	 * on either question field starts a load instead of opening the picker.
	 */
	private USecQuestions uq = null;

	UUserService service = UUserService.getService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security);
		init();
	}

	private void init() {
		password = (EditText) findViewById(R.id.password);
		security_answer = (EditText) findViewById(R.id.security_answer);
		security_answer_new = (EditText) findViewById(R.id.security_answer_new);
		security = (TextView) findViewById(R.id.security);
		security_new = (TextView) findViewById(R.id.security_new);
		pgd = new ProgressDialogUtil(SecurityActivity.this, "正在加载......");
		security.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap with no list loaded only fetches the list, so the user must tap
				// again to pick a question.
				if (uq == null) {
					pgd.setMsg("正在加载......");
					pgd.setCanselable(true);
					pgd.show();
					new load_security().execute();
				} else {
					CommunalView cv = new CommunalView() {
						@Override
						public void typedialogOnclick(String typename,
								String typeid) {
							security.setText(typename);
							// The tag, not the shown text, carries the question code that is later
							// sent to the service.
							security.setTag(typeid);
						}
					};
					cv.typedialog(SecurityActivity.this, uq.getListName(),
							uq.getListcode());
				}
			}
		});
		security_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (uq == null) {
					pgd.setMsg("正在加载......");
					pgd.setCanselable(true);
					pgd.show();
					new load_security().execute();
				} else {
					CommunalView cv = new CommunalView() {
						@Override
						public void typedialogOnclick(String typename,
								String typeid) {
							security_new.setText(typename);
							security_new.setTag(typeid);
						}
					};
					cv.typedialog(SecurityActivity.this, uq.getListName(),
							uq.getListcode());
				}
			}
		});

		findViewById(R.id.security_ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A visible password row means no question exists yet, so the password is sent
				// with the new pair; otherwise the pair is checked. With no question picked the
				// tag is null, and String.valueOf then sends the text "null".
				if (findViewById(R.id.password_layout).getVisibility() == View.VISIBLE) new add_security().execute(password.getText().toString(), String.valueOf(security.getTag()), security_answer.getText().toString());
				else new verify_security().execute(String.valueOf(security.getTag()), security_answer.getText().toString());
			}
		});
		findViewById(R.id.security_update).setOnClickListener(new View.OnClickListener() {
			// Sends the old code and answer, then the new code and answer, in that order, as
			// update_security's four params.
			public void onClick(View v) { new update_security().execute(String.valueOf(security.getTag()), security_answer.getText().toString(), String.valueOf(security_new.getTag()), security_answer_new.getText().toString()); }
		});

		if (isNetworkAvailable()) {
			pgd.show();
			// 判断用户是否设置过密保
			new is_security().execute();
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	// -------------------------下面是个异步任务
	private class is_security extends AsyncTask<String, String, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			return service.is_security();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The list is loaded whether or not a question exists, since the add form and the
			// verify form both need it.
			pgd.hide();
			// 加载密保问题
			new load_security().execute();
			// 如果设置了密保
			if (result) {
				findViewById(R.id.password_layout).setVisibility(View.GONE);
			}
		}
	}

	// ---加载密保问题
	private class load_security extends AsyncTask<String, String, USecQuestions> {
		@Override
		protected USecQuestions doInBackground(String... params) {
			return UserQuestionService.getService().query();
		}

		@Override
		protected void onPostExecute(USecQuestions result) {
			pgd.hide();
			// On failure uq stays null, so the next tap on a question field retries the load.
			if (result.isState()) {
				uq = result;
			} else {
				toast(result.getInfo());
			}
		}
	}

	// ---验证密保，验证通过后，显示修改界面
	private class verify_security extends AsyncTask<String, String, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			return service.verify_security(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pgd.hide();
			if (result) {
				// Hiding top and showing bottom reveals the form whose update button runs
				// update_security.
				findViewById(R.id.top).setVisibility(View.GONE);
				findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			} else {
				toast("对不起，你填写的密保信息不正确。");
			}
		}
	}

	// ---添加密保
	private class add_security extends AsyncTask<String, String, Result> {
		@Override
		protected Result doInBackground(String... params) {
			return service.add_security(params[0], params[1], params[2]);
		}

		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			if (result.isState()) {
				CommunalView.customToast("恭喜你，密保设置成功。", SecurityActivity.this);
				// The screen closes only on success; a failure keeps the form open for another try
				// and shows the server's message.
				finish();
			} else {
				toast(result.getInfo());
			}
		}
	}

	// ---修改密保
	private class update_security extends AsyncTask<String, String, Result> {
		@Override
		protected Result doInBackground(String... params) {
			return service.update_security(params[0], params[1], params[2],
					params[3]);
		}

		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			if (result.isState()) {
				CommunalView.customToast("恭喜你，密保修改成功。", SecurityActivity.this);
				finish();
			} else {
				toast(result.getInfo());
			}
		}
	}
}

/*
 * Loads one feedback entry by the "oid" extra and shows its content, time and reply. init builds a
 * UOpinion holding only the id. The worker thread replaces it with the service result and posts 1
 * or 0. The handler hides the progress dialog and then fills the views or shows the result's info
 * text.
 */
package com.solreto.dzsj_nsr.android;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.UOpinion;
import com.solreto.dzsj_nsr.service.UOpinionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * 意见反馈详情
 * 
 */
public class UOpinionInfoActivity extends BaseActivity {
	private TextView title, time, content;
	private UOpinion uopinion;
	private ProgressDialogUtil pgd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uopinioninfo);
		init();
		pgd.show();
		mThread = new Thread(runnable);
		mThread.start();
	}

	// 初始化控件
	private void init() {
		uopinion = new UOpinion();
		pgd = new ProgressDialogUtil(this, "正在加载......");
		title = (TextView) findViewById(R.id.unotice_title);
		time = (TextView) findViewById(R.id.unotice_titme);
		content = (TextView) findViewById(R.id.unotice_content);
		// The key matches the "oid" extra put by the feedback list.
		uopinion.setO_id(getIntent().getStringExtra("oid"));

	}

	// 返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private Thread mThread;

	// 线程线路
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			pgd.hide();
			if (msg.what > 0) {
				// The entry's own content is shown in the title view, and the reply goes in the
				// content view.
				title.setText(uopinion.getO_content());
				time.setText(uopinion.getO_create_time());
				// equals is called on the constant, so a null status falls to the waiting branch.
				// The HTML reply is shown only for the processed code.
				if(InterFace.UopinionState.PROCESSED.ecode.equals(uopinion.getO_status())){
					content.setText(Html.fromHtml(uopinion.getO_reply()));
				}else{
					// An unanswered entry gets centred red "等待回复" text in place of a reply.
					content.setGravity(Gravity.CENTER);
					content.setText("等待回复");
					content.setTextColor(Color.RED);
				}
			}else{
				toast(uopinion.getInfo());
			}

		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			UOpinionService service = new UOpinionService();
			// Replacing the field lets the handler read the queried entry rather than the id-only
			// placeholder.
			uopinion = service.query(uopinion.getO_id());
			mHandler.sendEmptyMessage(uopinion.isState() ? 1 : 0);

		}

	};

}

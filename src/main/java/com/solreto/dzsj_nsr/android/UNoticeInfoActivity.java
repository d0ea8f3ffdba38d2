/*
 * Loads one notice by the id passed in the "nid" extra and shows its title, time and HTML content.
 * init builds a UNotice that holds only that id. The runnable then replaces it with the service
 * result and posts 1 or 0. The handler hides the progress dialog and then either fills the views
 * and reveals the main layout, or shows the result's info text.
 */
package com.solreto.dzsj_nsr.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solreto.dzsj_nsr.model.UNotice;
import com.solreto.dzsj_nsr.service.UNoticeService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * 平台公告详情
 * 
 */
public class UNoticeInfoActivity extends BaseActivity {
	private TextView title, time, content;
	private UNotice unotice;
	private ProgressDialogUtil pgd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unoticeinfo);
		init();
		pgd.show();
		mThread = new Thread(runnable);
		mThread.start();
	}

	// 初始化控件
	private void init() {
		unotice = new UNotice();
		pgd = new ProgressDialogUtil(this, "正在加载......");
		title = (TextView) findViewById(R.id.unotice_title);
		time = (TextView) findViewById(R.id.unotice_titme);
		content = (TextView) findViewById(R.id.unotice_content);
		// The key must match the "nid" extra that the notice list puts on the intent.
		unotice.setN_id(getIntent().getStringExtra("nid"));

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
				// The content area is made visible only after a successful load.
				findViewById(R.id.main).setVisibility(View.VISIBLE);
				title.setText(unotice.getN_title());
				time.setText(unotice.getN_create_time());
				content.setText(Html.fromHtml(unotice.getN_content()));
			}else{
				toast(unotice.getInfo());
			}

		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			UNoticeService service = UNoticeService.getService();
			// Replacing the field lets the handler read the queried notice rather than the id-only
			// placeholder.
			unotice = service.query(unotice.getN_id());
			mHandler.sendEmptyMessage(unotice.isState() ? 1 : 0);

		}

	};

}

/*
 * Shows five notice entries, each opening a web-backed screen through an Intent with a "url"
 * extra. The first two open MoreOperateActivity with only a url. The last three open
 * ListInfoActivity and also pass an integer "flag" of 0, 1 or 2. One shared click listener
 * dispatches on the view id.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

/**
 *  activity  通知;
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener{

	TextView notice_1,notice_2,notice_3,notice_4,notice_5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		notice_1 = (TextView)findViewById(R.id.notice_1);
		notice_2 = (TextView)findViewById(R.id.notice_2);
		notice_3 = (TextView)findViewById(R.id.notice_3);
		notice_4 = (TextView)findViewById(R.id.notice_4);
		notice_5 = (TextView)findViewById(R.id.notice_5);
		// All five views share this activity as their listener, so onClick has to tell them apart
		// by id.
		notice_1.setOnClickListener(this);
		notice_2.setOnClickListener(this);
		notice_3.setOnClickListener(this);
		notice_4.setOnClickListener(this);
		notice_5.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case builds its own Intent and starts it. An id that matches none of the five cases
		// does nothing.
		switch(v.getId()){
		case R.id.notice_1:
			intent = new Intent(NoticeActivity.this, MoreOperateActivity.class);
			intent.putExtra("url", "http://www.cq-l-tax.gov.cn/wemobile/TzggServlet?abstracts=1");
			startActivity(intent);
			break;

		case R.id.notice_2:
			intent = new Intent(NoticeActivity.this, MoreOperateActivity.class);
			intent.putExtra("url", "http://www.cq-l-tax.gov.cn/wemobile/TzggServlet?abstracts=2");
			startActivity(intent);
			break;

		case R.id.notice_3:
			// The three ListInfoActivity entries pass the same extra keys and differ only in url
			// and flag (0, 1, 2), so the receiving screen can tell them apart.
			intent = new Intent(NoticeActivity.this, ListInfoActivity.class);
			intent.putExtra("url", "http://www.cq-l-tax.gov.cn/WQFGK");
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		case R.id.notice_4:
			intent = new Intent(NoticeActivity.this, ListInfoActivity.class);
			intent.putExtra("url", "http://www.cq-l-tax.gov.cn/zwgk/");
			intent.putExtra("flag", 1);
			startActivity(intent);
			break;
		case R.id.notice_5:
			intent = new Intent(NoticeActivity.this, ListInfoActivity.class);
			intent.putExtra("url", "http://www.cq-l-tax.gov.cn/bsfw/fwq/bszn/");
			intent.putExtra("flag", 2);
			startActivity(intent);
			break;
		}
	}

}

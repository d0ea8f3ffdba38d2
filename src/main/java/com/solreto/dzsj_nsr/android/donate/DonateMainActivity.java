package com.solreto.dzsj_nsr.android.donate;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.solreto.dzsj_nsr.android.R;

/**
 * 我的捐赠: 本期(未开奖)与历史(已开奖)两页
 */
public class DonateMainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate_main);
		TabHost tabHost = getTabHost();
		// Tab 0 is the current period and tab 1 is the history. Each tab hosts its own activity.
		tabHost.addTab(tabHost.newTabSpec("await").setIndicator("本期捐赠")
				.setContent(new Intent(this, AwaitDonateActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("already").setIndicator("历史捐赠")
				.setContent(new Intent(this, AlreadyDonateActivity.class)));
	}
}

package com.solreto.dzsj_nsr.android.lottery;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.dialog.MyLotteryDialogActivity;

/**
 * 我的奖池: 本期(未开奖)与历史(已开奖)两页, 由中奖查询对话框切换
 */
public class LotteryMainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_main);
		TabHost tabHost = getTabHost();
		// Tab order matters: onActivityResult maps result code 1 to tab 0 and result code 2 to tab
		// 1.
		tabHost.addTab(tabHost.newTabSpec("await").setIndicator("本期中奖")
				.setContent(new Intent(this, AwaitLotteryActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("already").setIndicator("历史中奖")
				.setContent(new Intent(this, AlreadyLotteryActivity.class)));
	}

	public void selectBtnClick(View v) {
		// The request code 0 is never checked when the result comes back.
		startActivityForResult(new Intent(this, MyLotteryDialogActivity.class), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, including a cancelled dialog, leaves the current tab as it is.
		if (resultCode == 1 || resultCode == 2) {
			getTabHost().setCurrentTab(resultCode - 1);
		}
	}
}

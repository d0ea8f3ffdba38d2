/*
 * Two-button chooser that reports the pick as a bare result code, 1 for current and 2 for history,
 * and then closes. No data intent is set, and the handlers have the public (View) shape Android
 * requires of layout onClick methods.
 */
package com.solreto.dzsj_nsr.android.dialog;

import android.os.Bundle;
import android.view.View;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

/**  个人中心 中奖查询
*/
public class MyLotteryDialogActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylottery_dialog);
	}
	
	public void currentClick(View view){
		setResult(1);
		finish();
	}
	
	public void historyClick(View view){
		setResult(2);
		finish();
	}
}

/*
 * Four-option chooser that returns result code 1 to 4 for the all, getwin, losewin and dateness
 * buttons and then closes. No data intent is set, so callers switch on the code alone.
 */
package com.solreto.dzsj_nsr.android.dialog;

import android.os.Bundle;
import android.view.View;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

/**  个人中心 中奖查询
*/
public class MyScoreDialogActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myscore_dialog);
	}
	public void allClick(View view){
		setResult(1);
		finish();
	}
	public void getwinClick(View view){
		setResult(2);
		finish();
	}
	public void losewinClick(View view){
		setResult(3);
		finish();
	}
	public void datenessClick(View view){
		setResult(4);
		finish();
	}
}

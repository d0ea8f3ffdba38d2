/*
 * Shows five entries, each with an icon selector, in a list. Tapping an entry opens
 * MoreOperateActivity with a web address chosen by the tapped position. The back key either closes
 * MainActivity's side menu or, through static timing state on MainActivity, needs two presses
 * within two seconds before sending the user to the home screen.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.android.adapter.ListCommunicateAdapter;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要沟通
 */
public class CommunicateActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	ListCommunicateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communicate);
		listView = (ListView) findViewById(R.id.communicateList);
		listView.setAdapter(new ListCommunicateAdapter(this, getFunction()));
		listView.setOnItemClickListener(this);
	}

	/**
	 * The ids 0 to 4 follow list order, so a row's position in onItemClick equals its id.
	 */
	private List<Function> getFunction() {
		List<Function> functionList = new ArrayList<Function>();
		Function f1 = new Function(0, "纳税人学堂", R.drawable.exchange_one_selector);
		Function f2 = new Function(1, "举报投诉", R.drawable.exchange_two_selector);
		Function f3 = new Function(2, "政策咨询", R.drawable.exchange_three_selector);
		Function f4 = new Function(3, "我的咨询", R.drawable.exchange_four_selector);
		Function f5 = new Function(4, "帮你算税", R.drawable.exchange_five_selector);
		functionList.add(f1);
		functionList.add(f2);
		functionList.add(f3);
		functionList.add(f4);
		functionList.add(f5);
		return functionList;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Starts from the position-0 address, so a position the switch does not cover still passes
		// a value to MoreOperateActivity.
		String url = "http://www.cq-l-tax.gov.cn/nsrxx/nsrzjbm/pages/nsrbmxx.jsp";
		switch (arg2) {
			case 0:
				url = "http://www.cq-l-tax.gov.cn/nsrxx/nsrzjbm/pages/nsrbmxx.jsp";
				break;
			case 1:
				url = "http://www.cq-l-tax.gov.cn/wemobile/AddzxServlet?action=addJbts&wechatId=YOUR_WECHAT_ID";
				break;
			case 2:
				url = "http://www.cq-l-tax.gov.cn/wemobile/pages/dialog1.jsp?wechatId=YOUR_WECHAT_ID";
				break;
			case 3:
				url = "http://www.cq-l-tax.gov.cn/wemobile/ZczxServlet?wechatId=YOUR_WECHAT_ID";
				break;
			case 4:
				url = "http://www.cq-l-tax.gov.cn/wemobile/bnss/index.jsp";
				break;
			default:
				break;
		}
		Intent intent = new Intent(CommunicateActivity.this, MoreOperateActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true for the back key, which marks that event as handled.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (MainActivity.is_closed) {
				// For example, with the last press at t=0, a press at t=1500 ms is not above 2000,
				// so the home screen opens. A press at t=2500 ms shows the toast again and resets
				// mExitTime.
				if ((System.currentTimeMillis() - MainActivity.mExitTime) > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					MainActivity.mExitTime = System.currentTimeMillis();
				} else {
					// This opens the launcher as a new task rather than finishing the activity, so
					// the app stays in the background.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
				}
			} else {
				// While the side menu is open, back only closes it.
				MainActivity.getResideMenu().closeMenu();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}

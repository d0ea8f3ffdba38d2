/*
 * Builds the home screen: a card showing the logged-in user and a grid of function tiles that open
 * other screens. onCreate finds the views and then attaches listeners, and onResume refreshes the
 * card from the application's login state each time the screen returns to the front. A grid tap
 * looks up the tile's Function id to pick its action; id 5 opens a chooser dialog that leads to
 * the scanner or to manual checking. The back key shares static exit state with MainActivity to
 * implement press-twice-to-exit.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.android.adapter.GridHomeRecommendedAdapter;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;
import com.solreto.dzsj_nsr.utils.CommonStatic;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 
 */
public class HomeActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener {       

	/**
	 * Holds the list from getFunctions; onItemClick reads tiles back through its getList, so a tap
	 * and its action use the same list.
	 */
	GridHomeRecommendedAdapter adapter_recommended;// gridview适配器

	private RelativeLayout lytVcard;// 登录用户信息布局
	private TextView tvYHZCM, tvNSRMC, tvYHXL;
	GridView gridview_recommended;
	SPUserService us;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		titleInit();
		initView();
		initListener();
	}

	/**
	 * Must run before initListener, because the listeners attach to the views found here; tvTitle
	 * is expected to be set up by titleInit.
	 */
	public void initView() {
		tvTitle.setText(getResources().getString(R.string.app_name));
		lytVcard = (RelativeLayout) findViewById(R.id.lyt_vcard);
		tvYHZCM = (TextView) findViewById(R.id.tv_yhzcm);
		tvNSRMC = (TextView) findViewById(R.id.tv_nsrmc);
		tvYHXL = (TextView) findViewById(R.id.tv_yhxl);
		gridview_recommended = (GridView) findViewById(R.id.gridview_recommended);
		adapter_recommended = new GridHomeRecommendedAdapter(this,
				getFunctions(), 0);
		gridview_recommended.setAdapter(adapter_recommended);
		pgd = new ProgressDialogUtil(this, "正在加载......");
		us = new SPUserService(this);
		// Connectivity is checked only once, at creation, and only produces a warning; the grid is
		// built either way.
		if (!isNetworkAvailable()) {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	public void initListener() {
		lytVcard.setOnClickListener(this);
		gridview_recommended.setOnItemClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs again whenever the screen returns from the login or account screens, so the card
		// and the left button always reflect the current login state.
		if (application.isLogin()) {
			btnLeft.setImageResource(R.drawable.home_user_login);
			tvNSRMC.setText(application.getLoginUser().nsrmc);
			tvYHZCM.setText(application.getLoginUser().yhzcm);
			tvYHXL.setText(getUserXL());
		} else {
			btnLeft.setImageResource(R.drawable.home_user);
			tvNSRMC.setText(getResources().getString(R.string.not_login));
			tvYHZCM.setText(getResources().getString(R.string.not_login));
			tvYHXL.setText(getResources().getString(R.string.not_login));
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * List order sets the grid order, while the numeric id is the key that onItemClick switches
	 * on. Reordering tiles is harmless as long as each id keeps its matching case.
	 */
	private List<Function> getFunctions() {
		List<Function> list = new ArrayList<Function>();
		Function f1 = new Function(1, "登录", R.drawable.home_grid_0_selector);
		Function f2 = new Function(2, "我的消息", R.drawable.home_grid_3_selector);
		Function f3 = new Function(3, "通知公告",
				R.drawable.home_grid_5_selector);
		Function f4 = new Function(4, "涉税信息", R.drawable.home_grid_1_selector);
		Function f5 = new Function(5, "发票查验", R.drawable.home_grid_9_selector);
		Function f6 = new Function(6, "政策法规", R.drawable.home_grid_7_selector);
		Function f7 = new Function(7, "查看税务机关",
				R.drawable.home_grid_8_selector);
		Function f8 = new Function(8, "公众查询", R.drawable.home_grid_4_selector);
		Function f9 = new Function(9, "纳税人学堂", R.drawable.tax_study);
		Function f12 = new Function(12, "帮你算税", R.drawable.tax_math);
		Function f13 = new Function(13, "新浪微博", R.drawable.tencent_weibo);
		Function f14 = new Function(14, "腾讯微博", R.drawable.sina_weibo);
		list.add(f1);
		list.add(f2);
		list.add(f3);
		list.add(f4);
		list.add(f5);
		list.add(f6);
		list.add(f7);
		list.add(f8);
		list.add(f9);
		list.add(f12);
		list.add(f13);
		list.add(f14);
		return list;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When is_closed is false the side menu is open, and back only closes it. Example: the
			// first press at t=5000 with mExitTime 0 gives a gap of 5000, which is over 2000, so
			// it toasts and stores 5000. A second press at t=6500 gives a gap of 1500 and exits. A
			// gap of exactly 2000 also exits.
			if (MainActivity.is_closed) {
				// 判断时间
				if ((System.currentTimeMillis() - MainActivity.mExitTime) > 2000) {// 如果两次按下的时间差大于2秒，提示再按一次
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					MainActivity.mExitTime = System.currentTimeMillis();
				} else {// 如果两次按下的时间差小于2秒，退出
					// Logs out first, then brings the launcher to the front instead of finishing,
					// so the app's activities stay in the task.
					application.logout();
					Intent intent = new Intent(Intent.ACTION_MAIN);  
		            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		            intent.addCategory(Intent.CATEGORY_HOME);  
		            startActivity(intent); 
				}
			} else {
				MainActivity.getResideMenu().closeMenu();
			}
			// Back is consumed in both branches, so the default behaviour of finishing this
			// activity never runs.
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	/**
	 * The button bound as cannelListener starts the camera scanner, and the one bound as
	 * confirmlListener opens CheckActivity.
	 */
	public void chooseCY() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		chooseCY(dlg, new OnClickListener() {
			public void onClick(View v) {
				// Without autofocus, scanning is still offered: the user confirms through a second
				// dialog, where the first button only cancels and the second cancels and then
				// starts the scanner.
				boolean falg = getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA_AUTOFOCUS);
				if (falg) {
					startActivity(new Intent(HomeActivity.this,
							CaptureActivity.class));
				} else {
					final AlertDialog dlg = new AlertDialog.Builder(
							HomeActivity.this).create();
					exit(dlg, "你的相机不支持自动对焦，可能会影响扫描，是否继续？", "取消", "继续",
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									dlg.cancel();
								}
							}, new OnClickListener() {

								@Override
								public void onClick(View v) {
									dlg.cancel();
									startActivity(new Intent(
											HomeActivity.this,
											CaptureActivity.class));
								}
							}, false);
				}
			}
		}, new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, CheckActivity.class));
			}
		});
	}
	/**
	 * show() has to come before setContentView on the window, because the dialog installs its own
	 * content when it is first shown and would replace the custom layout. Each listener is bound
	 * to the button with the matching id, whatever the parameter names suggest.
	 */
	public AlertDialog chooseCY(AlertDialog dlgs,
			android.view.View.OnClickListener cannelListener,
			android.view.View.OnClickListener confirmlListener) {
		dlgs.show();
		Window window = dlgs.getWindow();
		window.setContentView(R.layout.activity_choose_cy);
		Button cannel = (Button) window.findViewById(R.id.cannel);
		Button confirm = (Button) window.findViewById(R.id.confirm);
		cannel.setOnClickListener(cannelListener);
		confirm.setOnClickListener(confirmlListener);
		return dlgs;
	}

	@Override
	public void onClick(View v) {
		// Only the user card is handled: it opens the account screen when logged in and the login
		// screen otherwise.
		switch (v.getId()) {
		case R.id.lyt_vcard:
			if (application.isLogin()) {
				startActivity(new Intent(this, ChangeIdActivity.class));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The action is chosen by the tapped tile's _id, not by position, so any id that is not
		// listed falls to the default and does nothing.
		switch (adapter_recommended.getList().get(position)._id) {
		case 1:
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case 2:
			// Tiles 2 and 4 both go through MainActivity, which is told the target through the
			// "skip" extra; tile 4 also passes the login status as a boolean.
			intent.setClass(this, MainActivity.class);
			intent.putExtra("skip", "message");
			startActivity(intent);
			break;
		case 3:
			// Announcements need a logged-in user; otherwise the login screen opens instead.
			if (application.isLogin()) {
				intent.putExtra("intent", CommonStatic.ANNOUNCEMENT_INTENT);
				intent.setClass(this, MessageAnnouncingActivity.class);
				startActivity(intent);
			} else {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
			break;
		case 4:
			intent.setClass(this, MainActivity.class);
			intent.putExtra("skip", "taxActivity");
			intent.putExtra("status", application.isLogin());
			startActivity(intent);
			break;
		case 5:
			chooseCY();
			break;
		case 6:
			// Web-page tiles share MoreOperateActivity: "skip" carries the page title and "url"
			// the address to load.
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("skip", "政策法规");
			intent.putExtra("url",
					"http://www.tax-office.example/wemobile/ShowListServlet");
			startActivity(intent);
			break;
		case 7:
			intent.setClass(this, SeekTaxActivity.class);
			startActivity(intent);
			break;
		case 8:
			intent.putExtra("skip", "公众查询");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url",
					"http://www.tax-office.example/MiddleQuery/list_wemobile.jsp");
			startActivity(intent);
			break;
		case 9:
			intent.putExtra("skip", "纳税人学堂");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url",
					"http://www.tax-office.example/nsrxx/nsrzjbm/pages/nsrbmxx.jsp");
			startActivity(intent);
			break;
		case 10:
			intent.putExtra("skip", "举报投诉");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url",
					"http://www.tax-office.example/wemobile/AddzxServlet?action=addJbts&wechatId=");
			startActivity(intent);
			break;
		case 11:
			intent.putExtra("skip", "我的咨询");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url",
					"http://www.tax-office.example/wemobile/ZczxServlet?wechatId=");
			startActivity(intent);
			break;
		case 12:
			intent.putExtra("skip", "帮你算税");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url",
					"http://www.tax-office.example/wemobile/bnss/index.jsp");
			startActivity(intent);
			break;
		case 13:
			intent.putExtra("skip", "新浪微博");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url", "http://m.weibo.cn/d/taxoffice?jumpfrom=weibocom");
			startActivity(intent);
			break;
		case 14:
			intent.putExtra("skip", "腾讯微博");
			intent.setClass(this, MoreOperateActivity.class);
			intent.putExtra("url", "http://e.t.qq.com/taxoffice");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}

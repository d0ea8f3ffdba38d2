/*
 * Backs the "more" screen. On creation it reads the stored version record and, when a network is
 * present, compares its code with the installed app's code to mark the version label red with a
 * new-version icon, or grey. Layout click handlers open the update prompt, the web page screen,
 * feedback (or login first), the dialer and the notice screen. An accepted update leads to a
 * VersionManager download dialog whose delete hook clears the install-guide flag and the stored
 * user. The back key shares MainActivity's static exit timer and menu state.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.nornenix.android.utils.VersionXmlService;
import com.solreto.dzsj_nsr.model.Version;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.service.VersionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.VersionManager;

/**
 * 更多页
 */
public class MoreActivity extends BaseActivity {

	private VersionService service;// 版本更新服务
	private SPUserService userService;// 用户本地文件操作
	private Version version;// 版本
	private TextView versionText;// 版本

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this line has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_more);

		titleInit();
		tvTitle.setText(getResources().getString(R.string.more));
		
		init();
	}

	private void init() {
		service = new VersionService(this);
		userService = new SPUserService(this);
		versionText = (TextView) findViewById(R.id.version);

		// The version is read before the network check, so it is set even offline; versionsUpdate
		// and onActivityResult rely on it later.
		version = service.query();
		if (isNetworkAvailable()) {
			// The stored code is a string parsed here. For example, installed 3 against stored "4"
			// takes the red branch, while 4 against "4" shows the installed name in grey.
			if (VersionXmlService.getVersionCode(this) < Integer
					.valueOf(version.getVersion_code())) {
				versionText.setText(version.getVersion_name());
				versionText.setTextColor(Color.RED);
				versionText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.version_new, 0, 0, 0);
			} else {
				versionText.setText(VersionXmlService.getVersionName(this));
				versionText.setTextColor(Color.GRAY);
				versionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}

	}

	// 版本更新
	public void versionsUpdate(View view) {
		if (isNetworkAvailable()) {
			// This is the same comparison as in init. Only a stored code strictly above the
			// installed one opens the update screen; an equal or lower one just shows a toast.
			if (Integer.valueOf(version.getVersion_code()) > VersionXmlService
					.getVersionCode(this)) {
				Intent intent = new Intent(this, UpdateVersionAcitivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				intent.putExtra("description", version.getDescription());
				startActivityForResult(intent, 0);
			} else {
				toast("已是最新版本");
			}
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			// The update screen reports the user's choice in the is_update extra, and a missing
			// extra counts as false. Request code 0 matches the startActivityForResult call above.
			boolean is_update = data.getBooleanExtra("is_update", false);
			if (is_update) {
				// The anonymous subclass fills in delete() so that it resets the guide flag and
				// clears the stored user through SPUserService.
				VersionManager manager = new VersionManager(this, version) {
					@Override
					protected void delete() {
						deleteGuide(MoreActivity.this);
						userService.delete();
					}
				};
				manager.showDownloadDialog();
			}
		}
	}

	// 首页引导
	private void deleteGuide(Context context) {
		// This writes STATE=false into the private INSTALL preferences file. commit writes
		// synchronously before it returns.
		SharedPreferences sp = context.getSharedPreferences("INSTALL",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("STATE", false);
		editor.commit();
	}

	// 使用说明
	public void useExplain(View view) {
		Intent intent = new Intent(this, MoreOperateActivity.class);
		intent.putExtra("skip", "使用说明");
		// The page name embeds the installed version code. For example, code 5 appends
		// res/apk/html/useexplain_v5.html to CommonStatic.url.
		intent.putExtra(
				"url",
				new StringBuffer(CommonStatic.url)
						.append("res/apk/html/useexplain_v")
						.append(VersionXmlService.getVersionCode(this))
						.append(".html").toString());
		startActivity(intent);
	}

	// 我要反馈
	public void feedback(View view) {
		if (isNetworkAvailable()) {
			// A guest is sent to LoginActivity with login_check 4 instead of the feedback screen.
			if (application.isLogin()) {
				Intent intent = new Intent(this, UOpinionActivity.class)
                .putExtra("back", 1);
				startActivity(intent);
			} else {
				startActivity(new Intent(this, LoginActivity.class).putExtra(
	    			"login_check", 4));
			}
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	// 客户服务热线电话
	public void serviceTel(View view) {
		Uri uri = Uri.parse("tel:023-55501234");
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	}

	// 纳税人投诉热线
	public void informant(View view) {
		Uri uri = Uri.parse("tel:023-12366");
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	} 

	// 业务合作
	public void cooperation(View view) {
		Intent intent = new Intent(mContext, MoreOperateActivity.class);
		intent.putExtra("activityName", "cooperation");
		startActivity(intent);
	}

	// 关于我们
	public void about(View view) {
		toast("敬请期待！");
	}

	// 政策法规
	public void disclaimer(View view) {
		Intent intent = new Intent(mContext, MoreOperateActivity.class);
		intent.putExtra("skip", "政策法规");
		intent.putExtra("url",
				"http://www.policy-portal.example/wemobile/ShowListServlet");
		startActivity(intent);
	}

	// 暂无操作
	public void manager(View view) {
	}

	// 消息通知
	public void unotice(View view) {
		startActivity(new Intent(this, UNoticeActivity.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back either closes the side menu or runs a two-press exit, and the event is consumed in
		// both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (MainActivity.is_closed) {
				// A press more than 2000 ms after the recorded time only shows a hint and restarts
				// the window. A press within it logs out and goes to the home screen. For example,
				// presses 1500 ms apart exit, while presses 2500 ms apart only re-arm.
				if ((System.currentTimeMillis() - MainActivity.mExitTime) > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					MainActivity.mExitTime = System.currentTimeMillis();
				} else {
					application.logout();// 注销
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
				}
			} else {
				MainActivity.getResideMenu().closeMenu();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

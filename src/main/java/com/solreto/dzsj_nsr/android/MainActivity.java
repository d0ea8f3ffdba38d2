/*
 * Hosts the main screen as a tab activity with a bottom radio group that picks one of five tab
 * intents, plus a side menu (ResideMenu) for account and skin actions. onCreate builds the tab
 * graphics, the tab host, the menu and its listeners in that order, then applies the saved skin
 * and may jump to a tab named by the "skip" extra. The radio buttons drive the TabHost through
 * onCheckedChanged, with login checks in front of the notice and message tabs. The menu listener
 * keeps the static is_closed flag current, and onKeyDown uses it to decide what Back does. Exiting
 * goes through a custom dialog built by exit.
 */
package com.solreto.dzsj_nsr.android;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.application.MyApplication;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.view.ResideMenu.ResideMenu;
import com.solreto.dzsj_nsr.view.ResideMenu.ResideMenuInfo;
import com.solreto.dzsj_nsr.view.ResideMenu.ResideMenuItem;

public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * Static so that getResideMenu can hand the menu to other classes; it is replaced each time
	 * setupMenu runs.
	 */
	private static ResideMenu resideMenu;
	private TextView tvCommomFunction;
	private RadioButton btnHome,btnMeeting,btnNotice;
	private ResideMenuItem itemCollect;
	private ResideMenuItem itemCount;
	private ResideMenuItem itemChangeId;
	private ResideMenuItem itemChangeInfo;
	private ResideMenuItem itemSetMessage;
	private ResideMenuItem itemSetRemind;
	private ResideMenuItem itemChangeBg;
	private ResideMenuItem itemMotifyPwd;

	private ResideMenuItem itemExit;
	private ResideMenuItem itemLogout;
	private ResideMenuInfo info;
	/**
	 * Time in milliseconds of the last Back press that showed the exit hint. It is static, so the
	 * value outlives this instance.
	 */
	public static long mExitTime;
	private Intent home;
	private Intent meeting;
	private Intent message;
	private Intent notice;
	private Intent more;
	private SkinSettingManager mSettingManager;
	Context mContext;

	/**
	 * Codes read from the "main_check" extra in init and sent to the login screen as
	 * "login_check".
	 */
	final int message_check = 1;
	final int meeting_check = 2;
	final int more_check = 3;
	final int notice_check = 4;
	private TabHost mTabHost;
	/**
	 * Filled by forInit and read by init when it decorates the meeting and notice buttons.
	 */
	int bgMeeting;
	int bgNotice;
	int strMseting;
	int strNotice;
	MyApplication application;

	public static ResideMenu getResideMenu() {
		return resideMenu;
	}

	/**
	 * Must run before init, because init loads these resource ids into the meeting and notice
	 * buttons.
	 */
	protected void forInit() {
		bgMeeting = R.drawable.declare_tax;
		bgNotice = R.drawable.tax_info;
		strMseting = R.string.declare_tex;
		strNotice = R.string.tax_info;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_old);
		mContext = this;
		application = (MyApplication) mContext.getApplicationContext();
		forInit();
		// setupMenu has to come before setListener, because the menu items that setListener
		// registers are created in setupMenu.
		init();
		setupMenu();
		setListener();
		//换肤初始化
		mSettingManager = new SkinSettingManager(this);
		mSettingManager.initSkins();
		// Paints the tab host with the skin resource that SkinSettingManager holds now; the same
		// call runs again after each skin toggle in onClick.
		findViewById(android.R.id.tabhost).setBackgroundResource(mSettingManager.getCurrentSkinRes());

		//根据跳转参数切换标签页
		if ("taxActivity".equals(getIntent().getStringExtra("skip"))) {
			if (application.isLogin()) {
				// Checking the notice button afterwards also runs onCheckedChanged, which adds the
				// TAX_INFO_INTENT extra to the notice intent.
				mTabHost.setCurrentTabByTag("notice");
				((RadioButton)findViewById(R.id.radio_button_notice)).setChecked(true);
			} else {
				Toast.makeText(this, "请先登录后再查询相关信息！", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
		} else if ("message".equals(getIntent().getStringExtra("skip"))) {
			// The extra goes on the shared message intent before its tab is shown.
			message.putExtra("intent", CommonStatic.MESSAGE_INTENT);
			mTabHost.setCurrentTabByTag("message");
			((RadioButton)findViewById(R.id.radio_button_message)).setChecked(true);
		}
	}

	private void setListener() {
		itemChangeId.setOnClickListener(this);
		itemMotifyPwd.setOnClickListener(this);
		itemChangeBg.setOnClickListener(this);
		itemChangeInfo.setOnClickListener(this);
		itemExit.setOnClickListener(this);
		itemLogout.setOnClickListener(this);
		itemSetMessage.setOnClickListener(this);
		itemSetRemind.setOnClickListener(this);
	}

	/**
	 * Builds the tab intents, wires the radio buttons, sets up the tabs and then picks the first
	 * checked button.
	 */
	public void init() {

		home = new Intent(this, HomeActivity.class);
		message = new Intent(this, MessageActivity.class);
		meeting = new Intent(this, MessageActivity.class);
		notice = new Intent(this, TaxActivity.class);
		more = new Intent(this, MoreActivity.class);

		tvCommomFunction = (TextView) findViewById(R.id.tv_common_function);
		tvCommomFunction.setVisibility(View.GONE);
		tvCommomFunction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				openCommonFunction();
				
			}
		});

		btnMeeting = (RadioButton) findViewById(R.id.radio_button_meeting);

		btnNotice = (RadioButton) findViewById(R.id.radio_button_notice);

		btnHome = (RadioButton) findViewById(R.id.radio_button_home);
		// setCompoundDrawables uses a drawable's existing bounds, so bounds are set to the
		// drawable's minimum size first, or the icon would not draw.
		Drawable drwMeeting = getResources().getDrawable(bgMeeting);
		drwMeeting.setBounds(0, 0, drwMeeting.getMinimumWidth(),
				drwMeeting.getMinimumHeight());
		btnMeeting.setCompoundDrawables(null, drwMeeting, null, null);
		btnMeeting.setText(strMseting);
		Drawable drwNotice = getResources().getDrawable(bgNotice);
		drwNotice.setBounds(0, 0, drwNotice.getMinimumWidth(),
				drwNotice.getMinimumHeight());
		btnNotice.setCompoundDrawables(null, drwNotice, null, null);
		btnNotice.setText(strNotice);

		// Listeners are attached before any button is checked, so the setChecked calls below also
		// switch the tab.
		btnMeeting.setOnCheckedChangeListener(this);
		btnNotice.setOnCheckedChangeListener(this);
		btnHome.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button_message))
				.setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button_more))
				.setOnCheckedChangeListener(this);

		// The tab host must exist before the switch below, because each setChecked reaches
		// mTabHost through onCheckedChanged.
		setupIntent();
		// With no extra the value is 0 and the default case checks home. A value of 2 checks
		// meeting, which onCheckedChanged answers with a notice toast and a switch back to home.
		int check = getIntent().getIntExtra("main_check", 0);
		switch (check) {
		case message_check:
			((RadioButton) findViewById(R.id.radio_button_message)).setChecked(true);
			break;
		case meeting_check:
			((RadioButton) findViewById(R.id.radio_button_meeting)).setChecked(true);
			break;
		case more_check:
			((RadioButton) findViewById(R.id.radio_button_more)).setChecked(true);
			break;
		case notice_check:
			// When not logged in, no button is checked here and the login screen is opened
			// instead.
			if (application.isLogin()) {
				((RadioButton) findViewById(R.id.radio_button_notice)).setChecked(true);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				Toast.makeText(this, "请先登录后再查询相关信息！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			((RadioButton) findViewById(R.id.radio_button_home)).setChecked(true);
			break;
		}
	}

	/**
	 * Creates the side menu, attaches it to this activity, and adds the items and a placeholder
	 * profile header.
	 */
	private void setupMenu() {
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.bg);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.6f);
		resideMenu.setDirectionDisable(1);

		itemChangeId = new ResideMenuItem(this, R.drawable.change_id, "身份切换");
		itemLogout = new ResideMenuItem(this, R.drawable.logout, "注销登录");
		itemExit = new ResideMenuItem(this, R.drawable.exit, "退出系统");

		itemChangeBg = new ResideMenuItem(this, R.drawable.change_bg, "个性换装");

		itemChangeInfo = new ResideMenuItem(this, R.drawable.change_info, "资料更改");
		itemSetMessage = new ResideMenuItem(this, R.drawable.set_message, "消息设置");
		itemSetRemind = new ResideMenuItem(this, R.drawable.set_remind, "提醒设置");
		itemCollect = new ResideMenuItem(this, R.drawable.my_collect, "我的收藏");
		itemCount = new ResideMenuItem(this, R.drawable.my_statistics, "我的统计");

		itemMotifyPwd = new ResideMenuItem(this, R.drawable.change_info, "修改密码");

		// Only these five items are added to the menu. Each goes in at direction 0, in the order
		// written.
		resideMenu.addMenuItem(itemMotifyPwd, 0);
		resideMenu.addMenuItem(itemChangeId, 0);
		resideMenu.addMenuItem(itemChangeBg, 0);
		resideMenu.addMenuItem(itemLogout, 0);
		resideMenu.addMenuItem(itemExit, 0);
		// Stays the header until the menu is first opened, when openMenu replaces it.
		info = new ResideMenuInfo(this, R.drawable.icon_profile, "请登录", "");
		resideMenu.addMenuInfo(info);
	}

	/**
	 * Keeps is_closed in step with the menu for onKeyDown, and rebuilds the profile header each
	 * time the menu opens.
	 */
	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
			is_closed = false;
			if(!application.isLogin()) {
				info = new ResideMenuInfo(MainActivity.this, R.drawable.icon_profile, "请登录", "");
			} else {
				info = new ResideMenuInfo(MainActivity.this, R.drawable.icon_profile, application.getLoginUser().yhzcm, application.getLoginUser().nsrmc);
			}
			// 每次打开菜单时按登录状态重建用户信息
			resideMenu.clearMenuInfo();
			resideMenu.addMenuInfo(info);
			// The listener goes on the new header object, because onClick finds it by comparing
			// against the current value of info.
			info.setOnClickListener(MainActivity.this);
		}

		@Override
		public void closeMenu() {
			is_closed = true;
		}
	};

	/**
	 * Unchecking a button also fires this method, so only the newly checked button acts. Tab tags
	 * must match those given in setupIntent.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button_home:
				mTabHost.setCurrentTabByTag("home");
				break;
			case R.id.radio_button_meeting:
				// Checking home again re-enters this method with the home id, which already shows
				// the home tab. The setCurrentTabByTag call that follows repeats it.
				Toast.makeText(this, "暂未开放", Toast.LENGTH_SHORT).show();
				((RadioButton) findViewById(R.id.radio_button_home)).setChecked(true);
				mTabHost.setCurrentTabByTag("home");
				break;
			case R.id.radio_button_notice:
				
				// If the user is not logged in, the login screen opens and the tab stays as it
				// was.
				if (application.isLogin()) {
					notice.putExtra("intent", CommonStatic.TAX_INFO_INTENT);
					mTabHost.setCurrentTabByTag("notice");
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					Toast.makeText(this, "请先登录后再查询相关信息！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.radio_button_message:
				message.putExtra("intent", CommonStatic.MESSAGE_INTENT);
				if (application.isLogin()) {
					mTabHost.setCurrentTabByTag("message");
				} else {
					// Sends message_check (1) as "login_check", so the login screen gets told
					// which tab was asked for.
					startActivity(new Intent(this, LoginActivity.class).putExtra("login_check", message_check));
				}
				break;
			case R.id.radio_button_more:
				mTabHost.setCurrentTabByTag("more");
				break;
			}
		}
	}

	/**
	 * Adds five tabs whose tags are the strings used by every setCurrentTabByTag call in this
	 * class.
	 */
	private void setupIntent() {
		this.mTabHost = getTabHost();
		final TabHost localTabHost = this.mTabHost;
		localTabHost.addTab(buildTabSpec("home", R.string.home, R.drawable.home_bottom, home));
		localTabHost.addTab(buildTabSpec("message", R.string.message, R.drawable.home_communicate, message));
		localTabHost.addTab(buildTabSpec("meeting", R.string.notice, R.drawable.home_tax, meeting));
		localTabHost.addTab(buildTabSpec("notice", R.string.notice, R.drawable.home_tax, notice));
		localTabHost.addTab(buildTabSpec("more", R.string.more, R.drawable.home_more, more));
	}

	/**
	 * Each tab's content is the given intent, which the TabHost starts as an embedded activity.
	 * The label and icon come from resource ids.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
			final Intent content) {

		return this.mTabHost
				.newTabSpec(tag)
				.setIndicator(getString(resLabel),
						getResources().getDrawable(resIcon))
				.setContent(content);
	}

	/**
	 * Set by the menu listener. True while the side menu is closed.
	 */
	public static boolean is_closed = true;
	/**
	 * Back is always handled here and returns true: it closes an open menu, or else runs a
	 * two-press exit. Other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断菜单是否关闭
			if (is_closed) {
				// For example, with mExitTime at 0 a press at 10000 ms gives 10000 > 2000 and
				// shows the hint. A press at 11500 ms gives 1500, so the second branch runs.
				if (System.currentTimeMillis() - mExitTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				} else {
					// Logs out and brings the launcher to the front. This activity is not finished
					// here.
					application.logout();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		            intent.addCategory(Intent.CATEGORY_HOME);  
		            startActivity(intent); 
				}								
			} else {
				// Back only closes the menu when it is open; the exit timer is left unchanged.
				resideMenu.closeMenu();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// Pairs with addActivity in onCreate, so the application's list of activities drops this
		// instance.
		MyApplication.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		
		if (view == itemChangeId) {
			getResideMenu().closeMenu();
			Intent intent;
			if (application.isLogin()) {
				intent = new Intent(this, ChangeIdActivity.class);
			} else {
				Toast.makeText(this, "对不起，请您先登录！", Toast.LENGTH_SHORT).show();
				intent = new Intent(this, LoginActivity.class);
			}
			startActivity(intent);
		} else if (view == itemChangeInfo) {
			getResideMenu().closeMenu();
		} else if (view == itemSetMessage) {
			getResideMenu().closeMenu();
		} else if (view == itemSetRemind) {
			getResideMenu().closeMenu();
		} else if (view == itemChangeBg) {
			// The skin toggle leaves the menu open and repaints the tab host right away.
			mSettingManager.toggleSkins();
			findViewById(android.R.id.tabhost).setBackgroundResource(mSettingManager.getCurrentSkinRes());
		} else if (view == itemMotifyPwd) {
			getResideMenu().closeMenu();
			if (!application.isLogin()) {
				Toast.makeText(this, "请登录后再修改密码", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				startActivity(new Intent(this, MotifyPwdActivity.class));
			}
		} else if (view == itemCollect) {
			getResideMenu().closeMenu();
		} else if (view == itemCount) {
			getResideMenu().closeMenu();
		} else if (view == info) {
			System.out.println("click____________info");
			getResideMenu().closeMenu();
			if (!application.isLogin()) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				startActivity(new Intent(this, ChangeIdActivity.class));
			}
		} else if (view == itemLogout) {
			getResideMenu().closeMenu();
			application.logout();
			startActivity(new Intent(this, LoginActivity.class));
		} else if (view == itemExit) {
			getResideMenu().closeMenu();
			logoutSystemToast();
		}
		
	}

	private void openCommonFunction() {
	}

	/**
	 * Builds an empty AlertDialog and two listeners, then lets exit fill in the layout and show
	 * it.
	 */
	public void logoutSystemToast() {
		final AlertDialog dlg = new AlertDialog.Builder(MainActivity.this).create();

		View.OnClickListener cannelListener = new View.OnClickListener() {

			@Override
			public void onClick(View cannel) {

				dlg.cancel();
			}

		};

		View.OnClickListener confirmlListener = new View.OnClickListener() {

			@Override
			public void onClick(View comfirm) {
				application.logout();
				MainActivity.this.finish();
				// On API levels above 7 this moves to the launcher and then ends the process.
				// Lower levels restart the package through ActivityManager instead.
				if (Build.VERSION.SDK_INT > 7) {    
				    Intent startMain = new Intent(Intent.ACTION_MAIN);    
			            startMain.addCategory(Intent.CATEGORY_HOME);    
				    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
			            MainActivity.this.startActivity(startMain);    

				    System.exit(0);    
				} else {//android2.1 
				    ActivityManager am = (ActivityManager) MainActivity.this.getSystemService(Context.ACTIVITY_SERVICE);   
				    am.restartPackage(MainActivity.this.getPackageName()); 

				}
			}
		};

		exit(dlg, "你确定要退出程序吗?", "取消", "退出程序", cannelListener,
				confirmlListener, false);

	}

	/**
	 * 退出程序
	 */

	public AlertDialog exit(AlertDialog dlgs, String title,
			String cannelText, String confirmText,
			View.OnClickListener cannelListener,
			View.OnClickListener confirmlListener, Boolean falg) {
		return exit(dlgs, title, cannelText, confirmText, cannelListener,
				confirmlListener, false, null);
	}

	/**
	 * The eight-argument form takes an optional listener for the close button; when it is null,
	 * the close button keeps the visibility set in its layout.
	 */
	public AlertDialog exit(AlertDialog dlgs, String title,
			String cannelText, String confirmText,
			View.OnClickListener cannelListener,
			View.OnClickListener confirmlListener, Boolean falg, View.OnClickListener OnclickClose) {
		// The dialog is shown before its window content is replaced, so the custom layout is not
		// overwritten when the dialog first builds its own content on show.
		dlgs.show();
		
		Window window = dlgs.getWindow();
		window.setContentView(R.layout.activity_exit);
		TextView tilte = (TextView) window.findViewById(R.id.exit_title);
		tilte.setText(title);
		
		ImageView iv = (ImageView) window.findViewById(R.id.exit_image);
		// A true flag swaps the image for the exit_ok drawable; otherwise the layout's default
		// image stays.
		if (falg) {
			iv.setImageResource(R.drawable.exit_ok);
		}
		Button cannel = (Button) window.findViewById(R.id.cannel);
		Button close = (Button) window.findViewById(R.id.exit_close);
		if (OnclickClose != null) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(OnclickClose);
		}
		cannel.setText(cannelText);
		Button confirm = (Button) window.findViewById(R.id.confirm);
		confirm.setText(confirmText);
		cannel.setOnClickListener(cannelListener);
		confirm.setOnClickListener(confirmlListener);
		return dlgs;
	}
}

/*
 * Runs in one of two modes picked by the operate extra. With "update", it shows update text from
 * the update_content extra and returns an is_update flag to the caller. In any other case it shows
 * a disclaimer whose highlighted span opens the service agreement page. There, confirm stores
 * STATE=true in the INSTALL preferences and moves on to MainActivity, while cancel calls the
 * application's exit(). Both modes fill the same confirm, cancel and content fields, so each init
 * method has to run before its matching listener setup.
 */
package com.solreto.dzsj_nsr.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.IsforceActivity;
import com.solreto.dzsj_nsr.android.MainActivity;
import com.solreto.dzsj_nsr.android.MoreOperateActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.application.MyApplication;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.utils.CommonStatic;

/**
 * 类名称：DisclaimerDialogActivity
 */
public class DisclaimerDialogActivity extends BaseActivity {
	// 免责声明
	private Button confirm;// 确认按钮
	private Button cancel;// 取消按钮
	private TextView content;// 内容
	// 存在本地参数判断
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// INSTALL preferences; within this activity only save() writes to them.
		sp = getSharedPreferences("INSTALL",
				Context.MODE_PRIVATE);
		// An operate extra of exactly "update" selects the update layout; null or any other value
		// falls through to the disclaimer.
		if(getIntent().getStringExtra("operate")!=null
				&& getIntent().getStringExtra("operate").equals("update")){
			setContentView(R.layout.activity_isforcedialog);
			updateInit();
			updateSetListener();
		}else{
			setContentView(R.layout.activity_disclaimerdialog);
			init();
			setListener();
		}
	}

	/**
	 * 版本更新初始化
	 */
	public void updateInit() {
		content = (TextView) findViewById(R.id.update_content);
		confirm = (Button) findViewById(R.id.confirm_update);
		cancel = (Button) findViewById(R.id.cancel_update);
		// Without update_content the layout's own text stays in place.
		if(getIntent().getStringExtra("update_content")!=null){
			content.setText(getIntent().getStringExtra("update_content"));
		}
	}
	public void updateSetListener() {
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 确认按钮
				Intent intent = new Intent(DisclaimerDialogActivity.this, IsforceActivity.class);
				intent.putExtra("is_update", true);
				setResult(Activity.RESULT_OK, intent);
				HelperTools.MyLog("intent.getBooleanExtra('is_update', true)---"
						+ intent.getBooleanExtra("is_update", false));
				finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 取消按钮
				Intent intent = new Intent(DisclaimerDialogActivity.this, IsforceActivity.class);
				intent.putExtra("is_update", false);
				HelperTools.MyLog("intent.getBooleanExtra('is_update', true)---"
						+ intent.getBooleanExtra("is_update", false));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * 免责初始化
	 */
	public void init() {
		content = (TextView) findViewById(R.id.dialog_content);
		content.setClickable(true);
		// LinkMovementMethod routes taps to the ClickableSpan set in getClickableSpan; without it
		// the highlighted text would not respond.
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setText(getClickableSpan());
		confirm = (Button) findViewById(R.id.confirm);
		cancel = (Button) findViewById(R.id.cannel);
	}

	/**
	 * ClickableSpan leaves onClick(View) abstract; this subclass forwards it to a wrapped
	 * listener, so a plain View.OnClickListener can act as the span's action.
	 */
	class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		/**
		 * 覆盖方法
		 */
		public void onClick(View v) {

			mListener.onClick(v);
		}
	}


	/**
	 * 获取可点击的协议说明文字
	 */
	private SpannableString getClickableSpan() {
		Log.i("DIsclaimerDialogActivity", CommonStatic.url);
		String shuoming = "\t\t为使用金税通网络发票查验客户端（以下简称“金税通”），您应当阅读并遵守《金税通网络发票查验客户端服务协议》（以下简称'本协议'）等相关协议、业务规则。请您务必审慎阅读、充分理解各条款内容，特别是限制或免除责任的相应条款，以及开通或使用某项服务的单独协议，并选择接受或不接受。限制或免除责任条款可能以加粗形式提示您注意。";

		// 协议点击
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DisclaimerDialogActivity.this,
						MoreOperateActivity.class);
				// The page address is CommonStatic.url followed by a fixed relative path, so url
				// has to end with a path separator for the result to be a valid address.
				intent.putExtra("url", "" + CommonStatic.url
						+ "res/apk/html/serviceGreement.html");
				startActivity(intent);
			}
		};
		SpannableString spanableInfo = null;
		spanableInfo = new SpannableString(Html.fromHtml(shuoming));
		// Offsets count characters in the text after Html.fromHtml, not in the raw string, and end
		// is exclusive, so 18 characters (37 to 54) get the size, color and click spans. Editing
		// shuoming shifts which words they cover.
		int begin = 37;
		int end = 55;
		// The true flag makes 14 a dip size rather than pixels.
		spanableInfo.setSpan(new AbsoluteSizeSpan(14, true), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new ForegroundColorSpan(Color.YELLOW), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new Clickable(listener), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	/**
	 * 监听
	 */
	public void setListener() {
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 确认按钮
				save();
				finish();
				startActivity(new Intent(DisclaimerDialogActivity.this,
						MainActivity.class));
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 取消按钮
				MyApplication.getInstance().exit();
			}
		});
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back runs the same exit() call as the disclaimer's cancel button, in both modes,
			// before the default key handling.
			MyApplication.getInstance().exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 保存到 sharedpreference中
	 */
	private void save() {
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("STATE",true);
		// commit() writes synchronously, unlike apply().
		editor.commit();
	
	}

	protected void HandleTitleBarEvent(int btnID) {
	}
}

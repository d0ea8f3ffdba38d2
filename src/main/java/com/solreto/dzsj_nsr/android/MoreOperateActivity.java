/*
 * Shows a web page chosen by the caller: the skip extra becomes the title, and the url extra is
 * loaded into a WebView with JavaScript on and caching off. Link taps stay inside the view, a
 * progress dialog follows page progress, and back steps through page history before leaving.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;
import com.solreto.dzsj_nsr.utils.CommonStatic;

/**
 * 网页内容展示（使用说明、业务合作、政策法规等）
 */
public class MoreOperateActivity extends BaseActivity {

	private WebView web;
	private ProgressDialogUtil pgd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);

		titleInitWithBack();
		tvTitle.setText(getIntent().getStringExtra("skip"));

		pgd = new ProgressDialogUtil(this);
		loadUrl(getIntent().getStringExtra("url"));
	}

	private void loadUrl(String url) {
		web = (WebView) findViewById(R.id.disclaimer);
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE sends every load to the network instead of using cached copies.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		web.setWebChromeClient(new chromeClient());
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		if (web != null) {
			pgd.setMsg("正在加载......");
			pgd.setCanselable(true);
			pgd.show();

			web.loadUrl(url);
			web.reload();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only leaves the screen once the WebView has no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
			web.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class chromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Progress 100 hides the dialog and progress 0 shows it again, so reloads and followed
			// links bring it back.
			if (newProgress == 100) {// 加载完毕，去掉进度条
				pgd.hide();
			}
			if (newProgress == 0) { // 开始刷新页面
				pgd.show();
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A title containing Error hides the WebView, shows the toast view and sets an error
			// title. Any other title is trimmed and becomes the activity title.
			if (title.indexOf("Error") < 0) {
				setTitle(title.trim());
			} else {
				web.setVisibility(View.GONE);
				findViewById(R.id.toast).setVisibility(View.VISIBLE);
				setTitle("加载错误");
			}
		}
	}

	/**
	 * Opens a new instance of this screen on the invoice page under CommonStatic.url for the given
	 * invoiceId.
	 */
	public class Open {

		public void show(String invoiceId) {
			startActivity(new Intent(MoreOperateActivity.this,
					MoreOperateActivity.class).putExtra("url",
					new StringBuffer(CommonStatic.url)
							.append("interface/MyElectronInvoice/show/")
							.append(invoiceId).toString()));

		}
	}
}

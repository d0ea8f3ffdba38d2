/*
 * Shows a fixed notice page in a WebView, set up like WebviewActivity but with
 * AttentionDownloadListener and AttentionPageClient. initData turns on JavaScript and DOM storage,
 * disables caching, shows a progress indicator, and loads the page. The back key and toolbar up
 * walk back through the page history before closing the activity.
 */
package com.solreto.dzsj_nsr.android.activity.invoice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;

public class AttentionActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        initView();
        initData();
    }

    @Override
    public final void initView() {
        setTitle("注意事项");
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public final void initData() {
        // Cleared by AttentionPageClient when the page finishes or a load error occurs.
        showProgress("正在加载");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The listener opens only http and https download links in another app.
        webView.setDownloadListener(new AttentionDownloadListener(this));
        webView.loadUrl("https://www.tax-service.example/res/apk/html/input_check_precautions.html");
        webView.setWebViewClient(new AttentionPageClient(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only when the WebView has history; otherwise it finishes and returns
        // false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Same order as onKeyDown, for the toolbar up arrow.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            return super.onSupportNavigateUp();
        }
        return true;
    }
}

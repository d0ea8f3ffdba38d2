/*
 * Shows a web page in a WebView, taking the title and address from the launching Intent's title
 * and url extras. initData configures the view, attaches WebviewDownloadListener and
 * WebviewPageClient, and starts loading behind a progress indicator that the page client hides.
 * The back key and toolbar up both step back through the page history first and close the activity
 * only when none is left.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;

public class WebviewActivity extends BaseActivity {

    private String title, url;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    @Override
    public final void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTitle(title);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    public final void initData() {
        // Hidden by WebviewPageClient when the page finishes or fails to load.
        showProgress("正在加载");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Caching is off, so each visit fetches the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDownloadListener(new WebviewDownloadListener(this));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebviewPageClient(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown to release its resources.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back and consumes the key; back without history finishes the
        // activity and, like any other key, returns false.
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
        // Mirrors onKeyDown for the toolbar up arrow: go back if possible, otherwise finish and
        // return the superclass result.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            return super.onSupportNavigateUp();
        }
        return true;
    }
}

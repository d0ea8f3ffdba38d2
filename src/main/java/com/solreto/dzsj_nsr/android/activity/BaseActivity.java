/*
 * Provides a base activity for the app's screens. onCreate marks the window secure, sets the
 * shared client's 60-second timeout, and creates the progress dialog and swipe-back helper;
 * setContentView wires an optional toolbar and title view. Request helpers turn an interface key
 * and a JSON condition into encrypted params through RequestParamsBuilder and address them through
 * UrlBuilder or HttpUrls.server. All requests go out on one static AsyncHttpClient, each with its
 * own response handler. The empty protected result, error and init hooks are for subclasses to
 * override, and handleResponse shows server messages and handles forced logout.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.http.RequestParamsBuilder;
import com.solreto.dzsj_nsr.android.http.UrlBuilder;
import com.solreto.dzsj_nsr.android.model.BaseInvoiceReqData;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.VersionData;
import com.solreto.dzsj_nsr.android.utils.SharedUtils;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.swipebacklayout.SwipeBackHelper;
import com.solreto.dzsj_nsr.utils.http.HttpUrls;

public class BaseActivity extends AppCompatActivity {

    protected static final String tag = TagUtils.getTag(BaseActivity.class);

    /**
     * Static, so every activity shares one client and its settings; each onCreate resets the
     * timeout to the same 60000 ms.
     */
    private static final AsyncHttpClient httpClient = new AsyncHttpClient();
    protected MyApplication app;
    /**
     * Set to this activity in onCreate; null before that.
     */
    public Context context;
    protected SharedUtils sharedUtils;
    protected ProgressDialog progressDialog;
    protected Toolbar toolbar;
    protected TextView titleView;
    protected View toolbarDivider;
    private SwipeBackHelper swipeBackHelper;

    /**
     * Empty static hooks; being static, subclasses can only hide them, not override them.
     */
    protected static void onRequestStart() {
    }

    protected static void onRequestFinish() {
    }

    /**
     * Maps the cached user's yhxl code (DW, GR, XM, KQJY, SWBY) to its display label and returns
     * an empty string for any other value, including null. It needs onCreate to have set app.
     */
    public final String getTaxpayerTypeName() {
        return TextUtils.equals(app.getUserData().yhxl, "DW") ? "单位" :
                TextUtils.equals(app.getUserData().yhxl, "GR") ? "自然人" :
                        TextUtils.equals(app.getUserData().yhxl, "XM") ? "项目" :
                                TextUtils.equals(app.getUserData().yhxl, "KQJY") ? "跨区经营" :
                                        TextUtils.equals(app.getUserData().yhxl, "SWBY") ? "省外报验" : "";
    }

    /**
     * Empty hooks for subclasses to override; the base class does nothing with these results.
     */
    protected void onIntResult(int requestCode) {
    }

    protected void onInvoiceResult(int requestCode, BaseInvoiceReqData baseInvoiceReqData) {
    }

    protected void onDataResult(int requestCode, BaseRespData respData) {

    }

    protected void onVersionResult(int requestCode, VersionData respData) {
    }

    protected void onBytesResult(int requestCode, byte[] respData) {
    }

    /**
     * Sends caller-built params unchanged, without RequestParamsBuilder encryption, to a fixed
     * server address and hands the reply to InvoiceResponseHandler with the target class.
     */
    protected final void postRequest(RequestParams params, Class<? extends BaseInvoiceReqData> reqDataClazz, String msg) {
        String requestLog = "请求地址：" + HttpUrls.server("http://invoice.example/interface/index") + "?" + params.toString();
        TagUtils.log();
        httpClient.post(context, HttpUrls.server("http://invoice.example/interface/index"), params, new InvoiceResponseHandler(this, msg, reqDataClazz));
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * GET shortcut that passes autoClose true and a null message.
     */
    protected final void requestWithDefaultTag(String uri, String interfaceKey, JSONObject condition, Class<? extends BaseRespData> responseClazz, int requestCode) {
        getWithTag(uri, interfaceKey, condition, responseClazz, requestCode, true, null);
    }

    /**
     * POSTs the encrypted condition to UrlBuilder's base plus uri; unlike getWithTag, it takes no
     * autoClose flag.
     */
    protected final void postWithTag(String uri, String interfaceKey, JSONObject condition, Class<? extends BaseRespData> responseClazz, int requestCode, String msg) {
        RequestParams params = RequestParamsBuilder.buildParams(interfaceKey, condition);
        String requestLog = "请求地址：" + UrlBuilder.buildUrl(uri) + "?" + params.toString();
        TagUtils.log();
        httpClient.post(context, UrlBuilder.buildUrl(uri), params, new SafeResponseHandler(this, msg, requestCode, responseClazz));
    }

    /**
     * Same params and URL as postWithTag, but sent as a GET, so the encrypted condition travels in
     * the query string.
     */
    protected final void getWithTag(String uri, String interfaceKey, JSONObject condition, Class<? extends BaseRespData> responseClazz, int requestCode, boolean autoClose, String msg) {
        RequestParams params = RequestParamsBuilder.buildParams(interfaceKey, condition);
        String requestLog = "请求地址：" + UrlBuilder.buildUrl(uri) + "?" + params.toString();
        TagUtils.log();
        httpClient.get(context, UrlBuilder.buildUrl(uri), params, new ActivityResponseHandler(this, autoClose, msg, requestCode, responseClazz));
    }

    /**
     * Fetches raw bytes through BinaryDownloadHandler; unlike the other helpers, it passes no
     * Context to the client.
     */
    public final void getWithCallbackTag(String uri, String interfaceKey, JSONObject condition, String msg) {
        RequestParams params = RequestParamsBuilder.buildParams(interfaceKey, condition);
        String requestLog = "请求地址：" + UrlBuilder.buildUrl(uri) + "?" + params.toString();
        TagUtils.log();
        httpClient.get(UrlBuilder.buildUrl(uri), params, new BinaryDownloadHandler(this, msg));
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onInvoiceError(int requestCode, BaseInvoiceReqData baseInvoiceReqData) {
    }

    /**
     * Ignores a null response; otherwise it always toasts the message, running the logout steps
     * first when code is -77.
     */
    protected void handleResponse(int requestCode, BaseRespData baseRespData) {
        if (baseRespData != null) {
            // Code -77: drop the stored user and go back to the login screen
            if (baseRespData.code == -77) {
                app.clearUserData();
                de.greenrobot.event.EventBus.getDefault().post(new ValueHolder(2000));
                de.greenrobot.event.EventBus.getDefault().post(new ValueHolder(888));
                // This activity is not finished; the login screen opens on top of it.
                startActivity(new Intent(context, LoginActivity.class));
            }
            showToast(baseRespData.msg);
        }
    }


    /**
     * Like postRequest, sends params unchanged to another fixed address, with
     * VersionResponseHandler and the target class.
     */
    protected final void postVersionRequest(RequestParams params, Class<? extends VersionData> reqDataClazz, String msg) {
        String requestLog = "请求地址：" + HttpUrls.server("http://update.example:8080/appUpdateService/interface/version") + "?" + params.toString();
        TagUtils.log();
        httpClient.post(context, HttpUrls.server("http://update.example:8080/appUpdateService/interface/version"), params, new VersionResponseHandler(this, msg, reqDataClazz));
    }

    /**
     * Does nothing before onCreate creates the dialog. A null or empty message falls back to
     * str_loading. Back press can cancel the dialog but outside taps cannot, and a dialog already
     * showing only gets relabelled.
     */
    public final void showProgress(String message) {
        if (progressDialog != null) {
            if (!TextUtils.isEmpty(message)) {
                this.progressDialog.setMessage(message);
            } else {
                this.progressDialog.setMessage(getString(R.string.str_loading));
            }
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        }
    }

    /**
     * POST shortcut with an empty message; it posts, whereas requestWithDefaultTag sends a GET.
     */
    protected final void requestWithEmptyTag(String uri, String interfaceKey, JSONObject condition, Class<? extends BaseRespData> responseClazz, int requestCode) {
        postWithTag(uri, interfaceKey, condition, responseClazz, requestCode, "");
    }

    public final void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Falls back to the swipe-back helper's views when the normal lookup finds nothing. The helper
     * is null until onCreate creates it, so earlier lookups skip the fallback.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && this.swipeBackHelper != null) {
            return this.swipeBackHelper.findViewById(id);
        }
        return v;
    }

    /**
     * Requires onCreate to have run, since swipeBackHelper is used without a null check.
     */
    public final void scrollToFinish() {
        swipeBackHelper.getSwipeBackLayout().scrollToPage(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // context must be set before the SharedUtils and ProgressDialog below, which both take it.
        context = this;
        httpClient.setTimeout(60000);
        sharedUtils = new SharedUtils(context);
        // The cast requires the manifest's application class to be this MyApplication; otherwise
        // it throws ClassCastException.
        app = (MyApplication) getApplicationContext();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.str_loading));
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.init();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes the activity, matching the home-as-up button that
        // setContentView enables.
        finish();
        return true;
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        // The toolbar is optional; layouts without R.id.toolbar skip this block.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Built-in titles are blanked so that only titleView shows text.
            toolbar.setSubtitle("");
            toolbar.setTitle("");
            getSupportActionBar().setTitle("");
            getSupportActionBar().setSubtitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.title_back);
        }
        titleView = (TextView) findViewById(R.id.toolbar_title);
        toolbarDivider = findViewById(R.id.toolbar_divider);

        // On API 19 and above, the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attrs);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Without a toolbar_title view in the layout, titles passed here are dropped.
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}

/*
 * Base for the app's fragments. onAttach caches the host BaseActivity, the application and a
 * context, and builds the progress dialog, preference helper and image loader, so the request
 * helpers must not be called before attach. requestPost and requestGet build parameters with
 * RequestParamsBuilder from a verify id and a fastjson object. They send them on this fragment's
 * own client through FragmentResponseHandler or FragmentBinaryHandler. requestVersionUpdate does
 * the same through FragmentVersionHandler. The empty hooks onRespData, onVersionData and
 * onBytesReceived exist for subclasses to override. Requests still pending are cancelled in
 * onDestroyView.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.http.RequestParamsBuilder;
import com.solreto.dzsj_nsr.android.http.UrlBuilder;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.VersionData;
import com.solreto.dzsj_nsr.android.utils.SharedUtils;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import com.solreto.dzsj_nsr.utils.http.HttpUrls;

import de.greenrobot.event.EventBus;

/**
 * Fragment的基类
 *
 */
public class BaseFragment extends Fragment {
    // log
    public static final String TAG = TagUtils.getTag(BaseActivity.class);

    /**
     * Created once in onAttach with the default loading text; showLoading and hideLoading reuse
     * this single instance.
     */
    protected ProgressDialog progressDialog;
    protected SharedUtils sharedUtils;
    // 网络请求客户端
    private final AsyncHttpClient httpClient = new AsyncHttpClient();
    // 图片加载器
    protected ImageLoader imageLoader;

    /**
     * 发送版本更新请求
     */
    protected final void requestVersionUpdate(RequestParams params, Class<? extends VersionData> respData, String loadingMsg) {
        // 请求地址日志
        String requestLog = "请求地址：" + HttpUrls.server("http://update.example:8080/dzswjAppUpdateSer/interface/version") + "?"
                + params.toString();
        // Posts with the context field, which onAttach sets, so this must run after attach.
        // FragmentVersionHandler receives the loading text and the expected VersionData subtype.
        TagUtils.log();
        // 发送请求
        httpClient.post(context,
                HttpUrls.server("http://update.example:8080/dzswjAppUpdateSer/interface/version"),
                params,
                new FragmentVersionHandler(this, loadingMsg, respData));
    }

    /**
     * 请求结果回调方法，子类需要继承
     *
     * @param requestCode 请求的接口编号
     * @param resp        请求结果
     */
    protected void onRespData(int requestCode, BaseRespData resp) {
    }
    /**请求结果回调方法，子类需要继承
     *
     * @param requestCode 请求的接口编号
     * @param resp 请求结果
      */
    protected void onVersionData(int requestCode, VersionData resp){
    }

    /**
     * 请求结果回调方法，子类需要继承
     *
     * @param requestCode 请求的接口编号
     * @param bytes       请求结果
     */
    protected void onBytesReceived(int requestCode, byte[] bytes) {
    }

    /**
     * Nothing happens for a null response; otherwise resp.msg is always toasted. For code -77 it
     * first clears the application's user data, posts ValueHolder 2000 and then 888, and opens
     * LoginActivity. MainActivity refreshes the user info on 2000, and on 888 it switches to tab 0
     * and refreshes again.
     */
    protected final void handleRespResult(BaseRespData resp) {
        if (resp != null) {
            if (resp.code == -77 ){
                app.clearUserData();
                EventBus.getDefault().post(new ValueHolder(2000));
                EventBus.getDefault().post(new ValueHolder(888));
                startActivity(new Intent(context,LoginActivity.class));
            }
            showToast(resp.msg);
        }
    }

    // 在onAttach中初始化


    public BaseActivity activity;
    public MyApplication app;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to BaseActivity, so attaching this fragment to any other activity type
        // throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.context = this.getActivity();
        // The sixty-second timeout applies to every request sent by this fragment's client.
        httpClient.setTimeout(60000);
        sharedUtils = new SharedUtils(this.context);
        app = (MyApplication) this.getActivity().getApplicationContext();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage(getString(R.string.str_loading));
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a shared singleton, and this init runs on every attach of every fragment.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only activity is cleared; context and app keep their references.
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request still pending on this fragment's client, interrupting running
        // ones, before the view is torn down.
        httpClient.cancelAllRequests(true);
        super.onDestroyView();
    }

    protected static void onRequestStart() {
    }

    protected static void onRequestFinish() {
    }

    protected static void onRequestFailure() {
    }

    /**
     * 封装PostRequest的请求方法<br/>
     *
     * @param path         接口地址
     * @param dataVerifyId 验证名
     * @param jsonObject   请求参数
     * @param respData     响应类型
     */
    protected final void requestPost(String path, String dataVerifyId, com.alibaba.fastjson.JSONObject jsonObject, Class<? extends BaseRespData> respData) {
        // Defaults: request code 110, no loading dialog and an empty loading message.
        requestPost(path, dataVerifyId, jsonObject, respData,
                110, false, "");
    }

    /**
     * 封装PostRequest的请求方法<br/>
     *
     * @param jsonObject
     */
    protected final void requestPost(String path, String dataVerifyId, com.alibaba.fastjson.JSONObject
            jsonObject, Class<? extends BaseRespData> respData, int requestCode, boolean showLoading, String loadingMsg) {
        // 生成参数
        RequestParams params = RequestParamsBuilder.buildParams(dataVerifyId, jsonObject);
        // 请求地址日志
        String requestLog = "请求地址：" + UrlBuilder.buildUrl(path) + "?" + params.toString();
        // The URL goes through UrlBuilder.buildUrl both for the log string and for the request.
        // FragmentResponseHandler gets requestCode and respData so the reply can be parsed and
        // matched to this call.
        TagUtils.log();
        // 发送请求
        httpClient.post(
                context,
                UrlBuilder.buildUrl(path),
                params,
                new FragmentResponseHandler(this, showLoading, loadingMsg, requestCode, respData)
        );
    }

    /**
     * Unlike requestPost, this sends a GET. The handler gets only the fragment and a loading
     * message, so no request code or response class travels with the request.
     */
    public final void requestGet(String path, String id, com.alibaba.fastjson.JSONObject jsonObject, String loadingMsg) {
        // 生成参数
        RequestParams params = RequestParamsBuilder.buildParams(id, jsonObject);
        // 请求地址日志
        String requestLog = "请求地址：" + UrlBuilder.buildUrl(path) + "?" + params.toString();
        TagUtils.log();
        // 发送请求
        httpClient.get(
                context,
                UrlBuilder.buildUrl(path),
                params,
                new FragmentBinaryHandler(this, loadingMsg)
        );
    }

    public final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Null or empty text falls back to the default loading string. The dialog can be cancelled
     * with back but not by touching outside it. show is skipped if the dialog is already visible,
     * so a repeat call only updates the message.
     */
    public final void showLoading(String loadingText) {
        if (progressDialog != null) {
            if (!TextUtils.isEmpty(loadingText)) {
                progressDialog.setMessage(loadingText);
            } else {
                progressDialog.setMessage(getString(R.string.str_loading));
            }
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        }
    }

    /**
     * dismiss is called whether or not the dialog is currently showing.
     */
    public final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

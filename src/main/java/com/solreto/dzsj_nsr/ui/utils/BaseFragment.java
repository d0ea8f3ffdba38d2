/*
 * Base fragment that builds per-fragment helpers in onCreate and wraps one shared AsyncHttpClient
 * in get and post helpers. Each request carries a request code through its callbacks, so one
 * fragment can tell several calls apart. handlerRespStart and handlerRespFinish bracket every
 * call. A parsed response with code 0 goes to handlerRespSuccess, while any other code, a parse
 * error or a transport failure goes to handlerRespFailed. Subclasses override these hooks; only
 * handlerRespFailed has a default body. The request helpers use mContext, pgd and application, so
 * onCreate must have run first.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.application.MyApplication;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.UserData;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.utils.LogUtils;
import com.solreto.dzsj_nsr.utils.SharedUtils;
import com.solreto.dzsj_nsr.utils.http.HttpUrls;

import org.apache.http.Header;

public class BaseFragment extends Fragment {

	protected Context mContext;

	protected static final String TAG = LogUtils.makeLogTag(BaseFragment.class);

	protected MyApplication application;

	protected ProgressDialogUtil pgd;

	protected SharedUtils sharedUtils;
	/**
	 * Static, so one client and its timeout are shared by every instance of this class and its
	 * subclasses; each onCreate sets the timeout again.
	 */
	private final static AsyncHttpClient mHttpClient = new AsyncHttpClient();

	SPUserService server;
	Resources resources;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is the context for toasts, the progress dialog and the HTTP client's
		// request context.
		this.mContext = getActivity();
		// Timeout in milliseconds: 180000 ms is 180 seconds.
		mHttpClient.setTimeout(180000);
		// The cast throws ClassCastException unless the application object is a MyApplication.
		application = (MyApplication) mContext.getApplicationContext();
		server = new SPUserService(mContext);
		resources = getResources();
		pgd = new ProgressDialogUtil(mContext, "正在加载......");
		sharedUtils = new SharedUtils(mContext);
	}

	/**
	 * 显示短吐司
	 *
	 * @param string
	 */
	protected void toast(String string) {
		Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长吐司
	 *
	 * @param string
	 */
	protected void toastLong(String string) {
		Toast.makeText(mContext, string, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns the logout string while application.isLogin() is true and the login string
	 * otherwise.
	 */
	public String isUserName() {
		if (application.isLogin()) {
			return resources.getString(R.string.logout);
		} else {
			return resources.getString(R.string.login);
		}

	}

	public UserData getUser() {
		// Logs "true" or "false" for whether application is set; if it is null, the next line
		// throws NullPointerException.
		HelperTools.MyLog((application != null) + "");
		return application.getLoginUser();
	}

	/**
	 * 网络访问GET
	 */
	protected void get(String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode) {
		get(url, params, clazz, reqcode, false);
	}

	/**
	 * 网络访问GET
	 */
	protected void get(String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, boolean showDialog) {
		get(url, params, clazz, reqcode, showDialog, null);
	}

	/**
	 * 网络访问GET
	 */
	protected void get(String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, final boolean showDialog, final String dialogMessage) {
		// params.toString() runs before the request is sent, so a null params throws here.
		LogUtils.LOGD(TAG, "请求地址：" + HttpUrls.makeUrl(url) + "?" + params.toString());

		mHttpClient.get(mContext, HttpUrls.makeUrl(url), params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				// The five-argument get passes null as dialogMessage, so setMsg receives null in
				// that case.
				if (showDialog) {
					pgd.setMsg(dialogMessage);
					pgd.show();
				}
				handlerRespStart(reqcode);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (showDialog) {
					pgd.distory();
				}
				handlerRespFinish(reqcode);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					// A null or empty body calls neither the success hook nor the failure hook;
					// only the start and finish hooks run.
					if (response != null && !TextUtils.isEmpty(response)) {
						LogUtils.LOGD(TAG, "响应结果：" + response.toString());
						// fastjson maps the body onto the requested subclass. For example,
						// {"code":0} goes to handlerRespSuccess, and {"code":3,"msg":"x"} goes to
						// handlerRespFailed, whose default toasts "x".
						BaseRespData resp = JSON.parseObject(response.toString(), clazz);
						if (resp.code == 0) {
							handlerRespSuccess(reqcode, resp);
						} else {
							handlerRespFailed(reqcode, resp);
						}
					}
				} catch (Exception e) {
					// Any exception reaches here, including one thrown inside a subclass's
					// handlerRespSuccess or from a body that parses to null, and is reported as a
					// failure with no result.
					e.printStackTrace();
					handlerRespFailed(reqcode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
				// HTTP and network errors pass a null result, so the default handler shows
				// nothing.
				handlerRespFailed(reqcode, null);
			}

		});
	}

	/**
	 * 网络访问POST
	 */
	protected void post(String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode) {
		// The shorter overloads default to no dialog and an empty dialog message.
		post(url, params, clazz, reqcode, false);
	}

	/**
	 * 网络访问POST
	 */
	protected void post(String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, boolean showDialog) {
		post(url, params, clazz, reqcode, showDialog, "");
	}

	/**
	 * 网络访问POST
	 */
	protected void post(String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, final boolean showDialog, final String dialogMessage) {
		LogUtils.LOGD(TAG, "请求地址：" + HttpUrls.makeUrl(url) + "?" + params.toString());

		mHttpClient.post(mContext, HttpUrls.makeUrl(url), params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				if (showDialog) {
					pgd.setMsg(dialogMessage);
					pgd.show();
				}
				handlerRespStart(reqcode);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (showDialog) {
					pgd.hide();
				}
				handlerRespFinish(reqcode);
			}

			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers, String response) {
				try {
					if (response != null && !TextUtils.isEmpty(response)) {
						LogUtils.LOGD(TAG, "响应结果：" + response.toString());

						BaseRespData resp = JSON.parseObject(response, clazz);

						if (resp.code == 0) {
							handlerRespSuccess(reqcode, resp);
						} else {
							handlerRespFailed(reqcode, resp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					handlerRespFailed(reqcode, null);
				}
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
				handlerRespFailed(reqcode, null);
			}

		});
	}

	/**
	 * 访问开始，开始等待
	 *
	 * @param reqcode
	 */
	protected void handlerRespStart(int reqcode) {

	}

	/**
	 * 访问结束，停止等待
	 *
	 * @param reqcode
	 */
	protected void handlerRespFinish(int reqcode) {

	}

	/**
	 * 请求成功
	 *
	 * @param reqcode
	 * @param result
	 */
	protected void handlerRespSuccess(int reqcode, BaseRespData result) {

	}

	/**
	 * 请求失败
	 *
	 * @param reqcode
	 * @param result
	 */
	protected void handlerRespFailed(int reqcode, BaseRespData result) {
		// A null result shows no toast, so overrides that read result must handle null.
		if (result != null) toast(result.msg);
	}

}

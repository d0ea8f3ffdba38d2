/*
 * Base screen that sets up shared helpers in onCreate (progress dialog, user store, shared
 * preferences) and registers the activity with MyApplication until onDestroy. It offers two
 * title-bar layouts, custom confirm dialogs and toasts, and login-state helpers. Network calls go
 * through one static AsyncHttpClient. Each get or post parses the JSON reply with fastjson into
 * the given BaseRespData subclass and reports back through the handlerResp* hooks, keyed by the
 * caller's reqcode. Subclasses override those hooks and tell their requests apart by reqcode; by
 * default only failures with a parsed body produce a toast.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.solreto.dzsj_nsr.android.LoginActivity;
import com.solreto.dzsj_nsr.android.MainActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.application.MyApplication;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.Version;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.utils.LogUtils;
import com.solreto.dzsj_nsr.utils.SharedUtils;
import com.solreto.dzsj_nsr.utils.http.HttpUrls;

import org.apache.http.Header;

public abstract class BaseActivity extends FragmentActivity {

    /******************************************
     * 常量
     ******************************************/

    protected static final String TAG = LogUtils.makeLogTag(BaseActivity.class);
    protected static final int ON_RESUME = 0x00012001;


    /******************************************
     * 全局变量
     ******************************************/

    private static final AsyncHttpClient mHttpClient = new AsyncHttpClient();

    /*系统级别的变量*/
    protected Context mContext;

    /*系统工具来*/
    protected ProgressDialogUtil pgd;
    /**
     * Cached in onCreate; isUserName reads its labels from here.
     */
    Resources resources;
    /**
     * Created in onCreate; logoutSystem calls its logout before exiting the application.
     */
    SPUserService server;
    protected SharedUtils sharedUtils;

    /*顶部标题栏部分*/
    protected ImageButton btnLeft;
    protected ImageButton btnRight;
    protected TextView tvTitle;

    /**
     * The application context cast to MyApplication; its login state drives the title bar, the
     * user labels and logout.
     */
    protected MyApplication application;

    /**
     * Null until titleInit or titleInitWithBack runs.
     */
    protected View        titleView;

    /**
     * Subclasses must call super.onCreate before setContentView, because requestWindowFeature only
     * works before any content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // AsyncHttpClient takes milliseconds, so 180000 is 180 seconds. The client is static, so
        // each onCreate resets this value for every activity.
        mHttpClient.setTimeout(180000);
               application= (MyApplication) getApplicationContext();
        // Registers this activity in the application-wide list; onDestroy removes it again.
        MyApplication.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        server = new SPUserService(this);
        resources = getResources();
        // Shared progress dialog; get and post show it only when showDialog is true.
        pgd = new ProgressDialogUtil(this, "正在加载......");
        sharedUtils = new SharedUtils(mContext);
    }

    /**
     * Must be called after setContentView with a layout that has R.id.layout_title. The left icon
     * reflects the login state at the time of the call and is not refreshed later.
     */
    protected void titleInit() {
        titleView = findViewById(R.id.layout_title);
        btnLeft = (ImageButton) titleView.findViewById(R.id.leftBtn);
        btnRight = (ImageButton) titleView.findViewById(R.id.rightBtn);
        if(application.isLogin()){
        	//已登录状态，左按钮状态变动
        	btnLeft.setImageResource(R.drawable.home_user_login);
        }else {
        	btnLeft.setImageResource(R.drawable.home_user);
		}
        ((TextView) titleView.findViewById(R.id.leftText)).setText("我的");
        btnRight.setImageResource(R.drawable.titlebar_menu_selector);
        btnRight.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked when the button is clicked, so the action follows the current
                // state even if the icon is stale.
                if(!application.isLogin()) {
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class).putExtra("login_check", 0));
                }else{
                    // 已登录时打开左侧菜单
                    MainActivity.getResideMenu().openMenu(0);
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Same title bar, but the left button becomes a back button that finishes this activity; the
     * right button stays hidden.
     */
    protected void titleInitWithBack() {
        titleView = findViewById(R.id.layout_title);
        btnLeft = (ImageButton) titleView.findViewById(R.id.leftBtn);
        btnRight = (ImageButton) titleView.findViewById(R.id.rightBtn);
        btnLeft.setImageResource(R.drawable.title_back);
        ((TextView) titleView.findViewById(R.id.leftText)).setText("返回");
        btnRight.setImageResource(R.drawable.titlebar_menu_selector);
        tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
        btnRight.setVisibility(View.INVISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Removal from the application's list happens before the framework tears the activity down.
     */
    @Override
    protected void onDestroy() {
    	MyApplication.getInstance().remove(this);
        super.onDestroy();
    }


    protected void toast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }
    protected void toastLong(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }
    /**
     * Returns the label for the action available now: the logout string when logged in, otherwise
     * the login string.
     */
    public  String isUserName(){
    	return application.isLogin()?resources.getString(R.string.logout):resources.getString(R.string.login);
    }
    public  int isUserIcon(){
    	return application.isLogin()?R.drawable.user_nor:R.drawable.user1;
    }
    /**
     * Maps the login user's yhxl code to a display label. For example "GR" gives 自然人, and any
     * unlisted code gives "". TextUtils.equals tolerates a null code.
     */
    public  	String getUserXL() {
    	String yhxlmc=""; 
    	if(TextUtils.equals(application.getLoginUser().yhxl, "DW")){
    		yhxlmc="单位";
    	}else if(TextUtils.equals(application.getLoginUser().yhxl, "GR")){
    		yhxlmc="自然人";
		}else if(TextUtils.equals(application.getLoginUser().yhxl, "XM")){
			yhxlmc="项目";
		}else if(TextUtils.equals(application.getLoginUser().yhxl, "KQJY")){
			yhxlmc="跨区经营";
		}else if(TextUtils.equals(application.getLoginUser().yhxl, "SWBY")){
			yhxlmc="省外报验";
		}
		return yhxlmc;
	}
    
    /**
     * 提示请确认(退出系统)
     * */
    public void logoutSystemToast(){
    	// The cancel button only dismisses the dialog; the confirm button logs out and then asks
    	// MyApplication to exit.
    	final AlertDialog dlg =new AlertDialog.Builder(this).create(); 
		exit(dlg, "你确定要退出程序吗?", "取消", "退出程序", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					dlg.cancel();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				application.logout();
        		MyApplication.getInstance().exit();
				
			}
		}, false);
    }
    /**
     * Convenience overload that creates a fresh dialog and returns it, so callers can dismiss it
     * from their listeners.
     */
    public AlertDialog exit(String title,String cannelText,String confirmText,View.OnClickListener cannelListener,View.OnClickListener confirmlListener) {
    	final AlertDialog dlg =new AlertDialog.Builder(this).create();
    	exit(dlg, title, cannelText, confirmText, cannelListener, confirmlListener, false);
		return dlg;
	}
    /**
     * Delegates with a null close listener, so the close button keeps its layout visibility.
     */
    public AlertDialog exit(AlertDialog dlgs,String title,String cannelText,String confirmText,View.OnClickListener cannelListener,View.OnClickListener confirmlListener,Boolean falg) {
    	return exit(dlgs, title, cannelText, confirmText, cannelListener, confirmlListener, false, null);
    }
    
    /**
     * 自定义提示对话框
     * @params AlertDialog dlgs,对话框Dailog
     * String title文本提示说明,String cannelText 左边按钮文本 String confirmText 右边按钮文本提示,
     * Boolean falg  flag值  true表示展示图片flase表示红色感叹号图,View.OnClickListener 监听器.
     * */
    public AlertDialog exit(AlertDialog dlgs,String title,String cannelText,String confirmText,View.OnClickListener cannelListener,View.OnClickListener confirmlListener,Boolean falg,View.OnClickListener OnclickClose) {
    	// The dialog is shown before its window content is replaced, because AlertDialog installs
    	// its own layout when first shown; content set afterwards is what stays visible.
    	dlgs.show();
        Window window = dlgs.getWindow();
        // 设置显示内容
        window.setContentView(R.layout.activity_exit);
        TextView tilte =  (TextView) window.findViewById(R.id.exit_title);
        	tilte.setText(title);
		ImageView iv =(ImageView) window.findViewById(R.id.exit_image);
		// When true, the image becomes exit_ok; otherwise the image from the layout is kept.
		if(falg){
			iv.setImageResource(R.drawable.exit_ok);
		}
        Button cannel=(Button) window.findViewById(R.id.cannel);
        Button close	= (Button) window.findViewById(R.id.exit_close);
        // The close button is made visible and wired only when a listener is given.
        if(OnclickClose!=null){
        	close.setVisibility(View.VISIBLE);
        	close.setOnClickListener(OnclickClose);
        }
        cannel.setText(cannelText);
        Button confirm=(Button) window.findViewById(R.id.confirm);
        confirm.setText(confirmText);
        // Neither button dismisses the dialog by itself; each listener must cancel it, as
        // logoutSystemToast does.
        cannel.setOnClickListener(cannelListener);
        confirm.setOnClickListener(confirmlListener);
		return dlgs;
	} 
    
	/**消息提示*/
    
    protected void customToast(String msg,boolean falg){
    	// Inflates a custom toast with a smile icon when falg is true and a fail icon otherwise,
    	// placed at the bottom with an 80-pixel offset.
    	View layout=getLayoutInflater().inflate(R.layout.activity_toast, null);
    	TextView tv=(TextView) layout.findViewById(R.id.toast);
    	ImageView image=(ImageView) layout.findViewById(R.id.image_toast);
    	if(falg){
    		image.setBackgroundResource(R.drawable.smile);
    	}else{
    		image.setBackgroundResource(R.drawable.fail);
    	}
    	tv.setText(msg);
    	tv.setGravity(Gravity.CENTER_VERTICAL);
    	Toast toast=new Toast(this);
    	toast.setGravity(Gravity.BOTTOM, 0, 80);
    	toast.setDuration(Toast.LENGTH_LONG);
    	toast.setView(layout);
    	toast.show(); 
    }
    /**
     * Variant with yellow text whose toast fills the screen.
     */
    protected void customToast(String msg){
    	View layout=getLayoutInflater().inflate(R.layout.activity_toast_show, null);
    	TextView tv=(TextView) layout.findViewById(R.id.toast_msg);
    	tv.setText(msg);
    	tv.setTextColor(getResources().getColor(R.color.sys_yellow));
    	Toast toast=new Toast(this);
    	toast.setGravity(Gravity.FILL, 0, 0);
    	toast.setDuration(8000);
    	toast.setView(layout);
    	toast.show(); 
    	
    }
    
    
    /**
     * Shows the progress dialog, logs out through the application, then starts MainActivity.
     */
    public void logout() {
    	pgd.show();
    	pgd.setMsg("正在退出......");
    	application.logout();
        startActivity(new Intent(this, MainActivity.class));
    }
  
    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * available.
     */
    protected boolean isNetworkAvailable() {  
    	// 获得网络连接服务  
		ConnectivityManager mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);  
		// 获得网络连接信息  
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
		// 判断是否连上网络  
		return mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;  
    }  
    
/**
* 隐藏键盘
* */
public void hideKeyboard() {
	 //隐藏键盘
	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	// getCurrentFocus is null when no view has focus, and then there is no window token to hide
	// the keyboard from.
	View focus = getCurrentFocus();
	if (focus != null) {
		imm.hideSoftInputFromWindow(focus.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
/**
* 安全退出系统
*/
public void logoutSystem() {
     // The stored user is logged out before MyApplication.exit, so the order matters if exit ends
     // the process.
     server.logout();
     MyApplication.getInstance().exit();
}


     /**
     * get请求及回调处理
     *
     */

    protected void get(final String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode) {
        get(url, params, clazz, reqcode, false);
    }

    /**
     * Defaults dialogMessage to null; post uses "" instead.
     */
    protected void get(final String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, final boolean showDialog) {
        get(url, params, clazz, reqcode, showDialog, null);
    }

    /**
     * Callback order for one request: onStart calls handlerRespStart, then onSuccess or onFailure
     * runs, and onFinish calls handlerRespFinish. Both the logged and the requested address are
     * built by HttpUrls.makeUrl.
     */
    protected void get(final String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, final boolean showDialog, final String dialogMessage) {
        LogUtils.LOGD(TAG, "请求地址：" + HttpUrls.makeUrl(url) + "?" + params.toString());
        mHttpClient.get(mContext, HttpUrls.makeUrl(url), params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog text is set before show so the first frame already carries the
                // message.
                if (showDialog) {
                    pgd.setMsg(dialogMessage);
                    pgd.show();
                }
                handlerRespStart(reqcode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Here the dialog is closed through distory; post uses hide.
                if (showDialog) {
                    pgd.distory();
                }
                handlerRespFinish(reqcode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    // A null or empty body calls neither the success nor the failure hook, so the
                    // caller only sees start and finish.
                    if (response != null && !TextUtils.isEmpty(response)) {
                    	LogUtils.LOGD(TAG, "响应结果：" + response.toString());
                        // Parses into the caller's class. A code of 0 counts as success; any other
                        // code goes to the failure hook with the parsed data. For example,
                        // {"code":1,"msg":"x"} toasts "x" through the default handlerRespFailed.
                        BaseRespData data = JSON.parseObject(response.toString(), clazz);
                        if (data.code == 0) {
                            handlerRespSuccess(reqcode, data);
                        } else {
                            handlerRespFailed(reqcode, data);
                        }
                    }
                } catch (Exception e) {
                    // A parse error or an exception thrown inside handlerRespSuccess ends up here
                    // and is reported as a failure with null data, so no toast is shown.
                    e.printStackTrace();
                    handlerRespFailed(reqcode, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport errors and non-2xx responses also pass null, so the default handler
                // stays silent.
                handlerRespFailed(reqcode, null);
            }
        });
    }

    /**
     * post请求及回调处理
     *
     */

    protected void post(final String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode) {
        // Defaults to no progress dialog.
        post(url, params, clazz, reqcode, false);
    }

    protected void post(final String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, final boolean showDialog) {
        // Defaults the dialog message to an empty string.
        post(url, params, clazz, reqcode, showDialog, "");
    }

    /**
     * Same flow as get, including the code-0 rule and the null-data failures, but sent as a POST.
     */
    protected void post(final String url, RequestParams params, final Class<? extends BaseRespData> clazz, final int reqcode, final boolean showDialog, final String dialogMessage) {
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
                    // The shared dialog is hidden rather than destroyed, so a later request can
                    // show it again.
                    pgd.hide();
                }
                handlerRespFinish(reqcode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    if (response != null && !TextUtils.isEmpty(response)) {
                        LogUtils.LOGD(TAG, "响应结果：" + response.toString());
                        BaseRespData data = JSON.parseObject(response, clazz);
                        if (data.code == 0) {
                            handlerRespSuccess(reqcode, data);
                        } else {
                            handlerRespFailed(reqcode, data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerRespFailed(reqcode, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handlerRespFailed(reqcode, null);
            }
        });
    }

    /**
     * Posts to the fixed update-service address resolved through HttpUrls.server. The reply is
     * parsed into a Version subclass with no code check and passed to handlerRespVersionSuccess;
     * no progress dialog is involved.
     */
    protected void postVerson(RequestParams params, final Class<? extends Version> clazz, final int reqcode) {
        LogUtils.LOGD(TAG, "请求地址：" + HttpUrls.server("https://update.vendor.example:8080/dzswjAppUpdateSer/interface/version") + "?" + params.toString());
        mHttpClient.post(mContext, HttpUrls.server("https://update.vendor.example:8080/dzswjAppUpdateSer/interface/version"), params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                handlerRespStart(reqcode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                handlerRespFinish(reqcode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                try {
                    if (response != null && !TextUtils.isEmpty(response)) {
                        LogUtils.LOGD(TAG, "响应结果：" + response);
                        // The parsed data is logged before dispatch, so a null result from the
                        // parser raises here and is reported as a failure with null data.
                        Version data = JSON.parseObject(response, clazz);
                        LogUtils.LOGD(TAG, "解析结果：" + data.toString());
                        handlerRespVersionSuccess(reqcode, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlerRespFailed(reqcode, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handlerRespFailed(reqcode, null);
            }
        });
    }

    /**
     * Hook called when any request starts; empty by default.
     */
    protected void handlerRespStart(int reqcode) {
    }

    /**
     * Hook called after success or failure for every request, including empty-body replies; empty
     * by default.
     */
    protected void handlerRespFinish(int reqcode) {
    }

    /**
     * Receives the parsed object only when its code is 0; cast it to the class passed to get or
     * post.
     */
    protected void handlerRespSuccess(int reqcode, BaseRespData data) {
    }

    /**
     * Receives the parsed result of postVerson; empty by default.
     */
    protected void handlerRespVersionSuccess(int reqcode, Version data) {
    }

    /**
     * Default failure handling toasts the server's msg only when a body was parsed; null data
     * stays silent.
     */
    protected void handlerRespFailed(int reqcode, BaseRespData data) {
        if (data != null) {
            toast(data.msg);
        }
    }









}

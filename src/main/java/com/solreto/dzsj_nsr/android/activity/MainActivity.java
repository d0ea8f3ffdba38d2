/*
 * Main screen. onCreate registers with EventBus, applies the current skin, and wires a four-tab
 * host plus a left drawer with account actions. It then fills in the user info and sends a version
 * check. onTabChanged sets the title and highlight, and sends logged-out users who pick the
 * message or tax tabs to login and back to tab 0. onVersionResult offers an update when the
 * server's version code is higher. downloadAndInstall then streams the APK to the download
 * directory, posts progress to the UI thread and opens the package installer. EventBus values from
 * other screens switch tabs or refresh the user info.
 */
package com.solreto.dzsj_nsr.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.home.ChangeIdActivity;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.activity.login.UpdatePassActivity;
import com.solreto.dzsj_nsr.android.fragment.HomeFragment;
import com.solreto.dzsj_nsr.android.fragment.MessageFragment;
import com.solreto.dzsj_nsr.android.fragment.SettingsFragment;
import com.solreto.dzsj_nsr.android.fragment.TaxMessageFragment;
import com.solreto.dzsj_nsr.android.model.VersionData;
import com.solreto.dzsj_nsr.android.utils.AppUtils;
import com.solreto.dzsj_nsr.android.utils.ConfirmDialogs;
import com.solreto.dzsj_nsr.android.utils.FileStorage;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.MyFragmentTabHost;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import de.greenrobot.event.EventBus;

/**
 * 主Actibity，首页
 *
 */
public class MainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        View.OnClickListener, TabHost.OnTabChangeListener {

    // <editor-fold defaultstate="collapsed" desc="控件属性定义">

    /**布局绑定*/
    // 左滑的菜单布局
    private DrawerLayout drawerLayout;

    // 内置一个TabHost来实现主页面的切换
    MyFragmentTabHost tabHost;

    // 换肤时的背景图片
    SkinSettingManager themeUtils;

    // 首页换肤，点击换肤时会变更成相应的肤色
    private TextView changeBgView;
    // 首页切换账号
    private TextView changeIdView;
    // 首页的修改登录密码按钮，点击可显示修改密码界面
    private TextView updatePassView;
    // 首页的退出登录
    private TextView logoutView;
    // 首页的用户账号
    private TextView userIdView;
    // 首页的用户名，显示的具体用户名
    private TextView userNameView;
    // 首页的菜单布局集合
    private LinearLayout leftDrawerLayout;

    // </editor-fold>-------------------------------------------------终---------------------End

    /**菜单布局创建，用来创建TableView菜单布局*/
//  <editor-fold defaultstate="collapsed" desc="底部TableView布局绘制">

    private View createTabView(String tabname, int imageresource) {
        View view = getLayoutInflater().inflate(R.layout.tabitem, null);
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(tabname);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imageresource, 0, 0);
        //将widget 平均拉伸
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        // Zero width with weight 1 makes the four indicators share the tab widget's width equally.
        view.setLayoutParams(params);
        return view;
    }

    // 更新下载进度的显示
    static void setDownloadProgress(MainActivity activity, int progress) {
        // downloadDialog must already exist, which startDownload ensures before the download task
        // starts.
        activity.downloadDialog.setMessage("正在下载" + progress + "%");
    }

    /**
     * 当Table菜单被选中时，高亮被选中的那一个
     *
     * @param index
     */
    private void highlightTab(int index) {
        // The fixed count matches the four tabs added in initView. A new tab would never be
        // highlighted without raising it, and with fewer tabs getChildAt would return null.
        int tabCount = 4; //只加亮4个tabitem
        for (int i = 0; i < tabCount; i++) {
            if (index == i) {
                tabHost.getTabWidget().getChildAt(index).setBackgroundResource(R.color.trans_blue);
            } else {
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.transparent);
            }
        }
    }

    // </editor-fold>-------------------------------------------------终---------------------End

    /**版本更新检测*/
    @Override
    protected final void onVersionResult(int requestCode, VersionData resp) {
        super.onVersionResult(requestCode, resp);
        //当检测成功并且当前版本小于线上版本时进行提示并处理
        if (requestCode == 100 && Integer.parseInt(resp.version_code) > AppUtils.getVersionCode(context)) {
            // The dialog is not cancelable, so the user must pick one of the two buttons; both
            // listeners receive the same VersionData.
            new AlertDialog.Builder(context)
                    .setTitle(resp.version_name)
                    .setCancelable(false)
                    .setMessage(resp.description)
                    .setPositiveButton("更新", new UpdateOpenUrlListener(this, resp))
                    .setNegativeButton("暂不更新", new UpdateForceListener(this, resp))
                    .create().show();
        }
    }

    /**绑定Widget的控件ID*/
    @Override
    public final void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        changeBgView = (TextView) findViewById(R.id.tv_change_bg);
        changeIdView = (TextView) findViewById(R.id.tv_change_id);
        updatePassView = (TextView) findViewById(R.id.tv_update_pass);
        logoutView = (TextView) findViewById(R.id.tv_loginout);
        userIdView = (TextView) findViewById(R.id.tv_user_id);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        leftDrawerLayout = (LinearLayout) findViewById(R.id.ll_left_drawalayout);

        // The order of the addTab calls fixes the indexes used elsewhere: home 0, message 1,
        // taxmsg 2, settings 3. highlightTab, onBackPressed and onEventMainThread rely on these.
        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);

        //初始化tabHost
        tabHost.setup(context, getSupportFragmentManager());
        //绘制tabview
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(createTabView("首页", R.drawable.home)), HomeFragment.class);
        tabHost.addTab(tabHost.newTabSpec("message").setIndicator(createTabView("消息", R.drawable.home_message)), MessageFragment.class);
        tabHost.addTab(tabHost.newTabSpec("taxmsg").setIndicator(createTabView("涉税信息", R.drawable.tax_info)), TaxMessageFragment.class);
        tabHost.addTab(tabHost.newTabSpec("settings").setIndicator(createTabView("更多", R.drawable.home_more)), SettingsFragment.class);
        //不显示分割线
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        //加亮首个tab
        highlightTab(0);
        // bind click listener
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(new MainTabClickListener(this));
        //左滑菜单
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_user);
        ((TextView) findViewById(R.id.toolbar_nav_text)).setText("我的");

        //绑定toobar的监听事件
        toolbar.setOnMenuItemClickListener(this);
        //绑定左滑菜单的监听事件
        leftDrawerLayout.setOnClickListener(this);
    }

    // 显示下载进度的对话框
    ProgressDialog downloadDialog;

    /**进度条显示下载过程*/
    public final void startDownload(String downloadUrl) {
        // progressbar
        downloadDialog = new ProgressDialog(context);
        // Spinner style has no percentage bar, so progress is shown by rewriting the message
        // through setDownloadProgress. setCancelable(false) keeps back from dismissing it.
        downloadDialog.setTitle("正在下载");
        downloadDialog.setMessage("请稍后...");
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // ProgressTask is started with the URL. downloadAndInstall posts its progress through
        // runOnUiThread, which a caller off the main thread needs.
        new ProgressTask(this).execute(downloadUrl);
    }

    /**下载最新版本*/
    public final void downloadAndInstall(String downLoadURL) {
        // Blocking network and file I/O. The streams are declared outside the try so that finally
        // can close whichever ones were opened.
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // init
            URL url = new URL(downLoadURL);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // An identity encoding asks for an uncompressed body, so the content length matches
            // the bytes actually read, which the percentage depends on.
            httpURLConnection
                    .setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.connect();

            // init
            long bytetotal = httpURLConnection.getContentLength();
            long bytesum = 0;
            int byteread;
            inputStream = httpURLConnection.getInputStream();

            com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this, true);

            // init
            String apkName = downLoadURL.substring(
                    downLoadURL.lastIndexOf("/") + 1, downLoadURL.length());
            File file = null;
            // The file name is the text after the last slash, for example a URL ending in
            // /files/app.apk gives app.apk. An existing file with that name is overwritten.
            file = new File(FileStorage.getInstance().getDownloadDir(), apkName);
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 10];
            int progress = 0;
            int cacheProgress = 0;
            while ((byteread = inputStream.read(buffer)) != -1) {
                bytesum += byteread;
                fileOutputStream.write(buffer, 0, byteread);

                // update progress
                progress = (int) (bytesum * 100L / bytetotal);
                if (progress == cacheProgress)
                    continue;
                cacheProgress = progress;
                runOnUiThread(new DownloadProgressRunnable(this, progress));
            }

            // install apk
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer intent start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String[] command = {"chmod", "777", file.toString()};
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            processBuilder.start();
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // Opens the installer for the written file and finishes this activity. A failure
            // anywhere in the download is logged and also finishes it.
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e(tag, "download apk file error", e);
            finish();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**刷新页面时更新用户信息*/
    public final void refreshUserInfo() {
        // When logged in, shows the account's yhzcm and nsrmc with logout visible. Otherwise it
        // shows a not-logged-in label and hides the name and logout.
        if (sharedUtils.isLoggedIn()) {
            userIdView.setText(sharedUtils.getUserData().yhzcm);
            userNameView.setText(sharedUtils.getUserData().nsrmc);

            userNameView.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
        } else {
            userIdView.setText("未登录");
            userNameView.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
        }
    }

    /**
     * 上次按下返回键的时间，两次返回键退出程序
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer is closed first, and on any other tab back returns to tab
        // 0. Only on tab 0 does a second press within 2000 ms clear the login info and finish. For
        // example, presses at 10,000 and 11,500 ms exit, while presses at 10,000 and 12,500 ms
        // only toast again.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (tabHost.getCurrentTab() == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime < 2000) {
                //程序退出时把登录信息抹除
                sharedUtils.clearLoginInfo();
                finish();
            } else {
                showToast("再按一次返回键退出程序");
                lastBackPressTime = currentTime;
            }
        } else {
            tabHost.setCurrentTab(0);
        }
    }

    /**首页被点击时响应的按钮位置集合表*/
    @Override
    public void onClick(View v) {
        // Every click is dropped while MyApplication.isFastClick() returns true.
        if (!MyApplication.isFastClick()) {
            switch (v.getId()) {
                case R.id.tv_update_pass: //跳转到登录密码修改界面
                    // Both account actions send a logged-out user to LoginActivity with a prompt
                    // instead.
                    if (sharedUtils.isLoggedIn()) {
                        startActivity(new Intent(context, UpdatePassActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                        showToast("请先登录");
                    }
                    break;
                case R.id.tv_change_id: //跳转到更换用户界面
                    if (sharedUtils.isLoggedIn()) {
                        startActivity(new Intent(context, ChangeIdActivity.class));
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                        showToast("请先登录");
                    }
                    break;
                //首页背景换肤
                case R.id.tv_change_bg:
                    // Applies the new skin to the tab host, the same view onCreate styles, then
                    // closes the drawer.
                    themeUtils.toggleSkins();
                    findViewById(android.R.id.tabhost).setBackgroundResource(themeUtils.getCurrentSkinRes());
                    drawerLayout.closeDrawer(GravityCompat.START);
                    break;
                //退出当前账号，回到登录页面，可重新选择登录
                case R.id.tv_loginout:
                    // Logout happens only after confirmation, inside LogoutClickListener.
                    ConfirmDialogs.show(context, "是否退出账号？", new LogoutClickListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so EventBus events reach this activity
        // for its whole lifetime.
        EventBus.getDefault().register(this);

        this.scrollToFinish();

        // init skin root view
        themeUtils = new SkinSettingManager(this);
        themeUtils.initSkins();
        // The skin is applied before initView so the tab host starts with the saved background.
        findViewById(android.R.id.tabhost).setBackgroundResource(themeUtils.getCurrentSkinRes());

        // init
        initView();

        // Listeners are attached only after initView has looked up the views.
        tabHost.setOnTabChangedListener(this);
        changeBgView.setOnClickListener(this);
        changeIdView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        updatePassView.setOnClickListener(this);

        // Applies the home title and highlight for the first tab directly, without waiting for a
        // tab change.
        onTabChanged("home");

        refreshUserInfo();
        //检查版本更新
        RequestParams params = new RequestParams();
        // Sends the app id and installed version code; onVersionResult acts on the reply only for
        // request code 100.
        params.put("appId", "NSR");
        params.put("version_code", AppUtils.getVersionCode(context));
        postVersionRequest(params, VersionData.class, "正在检测版本");
    }

    /**程序销毁时自带方法*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**接收各个其他页面的EventBus消息处理，目前是跳转到对应标签界面*/
    public void onEventMainThread(ValueHolder valueHolder) {
        // 333 and 444 jump to the message and tax tabs, 2000 and 1000 refresh the user info, and
        // 888 returns home and refreshes. Any other value is ignored.
        if (valueHolder.getValue() == 333) {
            tabHost.setCurrentTab(1);
        } else if (valueHolder.getValue() == 444) {
            tabHost.setCurrentTab(2);
        } else if (valueHolder.getValue() == 2000 || valueHolder.getValue() == 1000) {
            refreshUserInfo();
        } else if (valueHolder.getValue() == 888) {
            tabHost.setCurrentTab(0);
            refreshUserInfo();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports every toolbar item as not handled here.
        return false;
    }

    /**
     * 打开左侧抽屉菜单
     * @return
     */
    @Override
    public boolean onSupportNavigateUp() {
        // The up button opens the drawer instead of navigating back; returning true marks it
        // handled.
        drawerLayout.openDrawer(GravityCompat.START);
        return true;
    }

    /**Tab标签切换时页面跳转响应*/
    @Override
    public void onTabChanged(String tabId) {
        String tabLog = "执行onTabChange：" + tabId;
        TagUtils.log();
        //首页
        if (TextUtils.equals(tabId, "home")) {
            setTitle("重庆地税电子税务局");
            highlightTab(0);
        } else if (TextUtils.equals(tabId, "settings")) {
            setTitle("更多");
            highlightTab(3);
        } else {
            if (sharedUtils.isLoggedIn()) {
                if (TextUtils.equals(tabId, "message")) {
                    setTitle("消息");
                    highlightTab(1);
                } else if (TextUtils.equals(tabId, "taxmsg")) {
                    setTitle("涉税信息");
                    highlightTab(2);
                }
            } else {
                startActivity(new Intent(context, LoginActivity.class));
                tabHost.setCurrentTab(0);
            }
        }
    }
}

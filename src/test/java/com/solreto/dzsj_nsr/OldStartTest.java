package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solreto.dzsj_nsr.android.ChangeIdActivity;
import com.solreto.dzsj_nsr.android.CheckActivity;
import com.solreto.dzsj_nsr.android.DetailsMessageActivity;
import com.solreto.dzsj_nsr.android.HomeActivity;
import com.solreto.dzsj_nsr.android.IsforceActivity;
import com.solreto.dzsj_nsr.android.LoginActivity;
import com.solreto.dzsj_nsr.android.MainActivity;
import com.solreto.dzsj_nsr.android.MessageActivity;
import com.solreto.dzsj_nsr.android.MessageAnnouncingActivity;
import com.solreto.dzsj_nsr.android.MessageAnnouncingAetailsActivity;
import com.solreto.dzsj_nsr.android.MoreActivity;
import com.solreto.dzsj_nsr.android.MoreOperateActivity;
import com.solreto.dzsj_nsr.android.MotifyPwdActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.UOpinionActivity;
import com.solreto.dzsj_nsr.android.UpdateVersionAcitivity;
import com.solreto.dzsj_nsr.android.dialog.DisclaimerDialogActivity;
import com.solreto.dzsj_nsr.model.Version;
import com.solreto.dzsj_nsr.service.VersionService;
import com.solreto.dzsj_nsr.utils.CommonStatic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old version's start, tab screen, menu, login, update check and notices, against the stand-in.
 */
public class OldStartTest extends OldScreens {

    /** Opens the tab screen's left menu and taps its item showing text. */
    private static void menuTap(String text) {
        // Items can only be tapped once the menu is open.
        MainActivity.getResideMenu().openMenu(0);
        tap(MainActivity.getResideMenu(), text);
    }

    private static void setVersion(String code, String isforce) {
        // Edits the server's NSR entry. isforce "1" makes "not now" exit instead of going on.
        JSONObject v = SERVER.data().file("versions").getJSONObject("NSR");
        v.put("version_code", code);
        v.put("isforce", isforce);
    }

    /** Start: a newer version on the version server opens the update dialog; "not now" goes on to the tab screen. */
    @Test
    public void startAsksVersionServerAndOffersUpdate() {
        IsforceActivity start = open(IsforceActivity.class);
        // A newer version starts the update dialog instead of the tab screen.
        Intent dialog = started(DisclaimerDialogActivity.class);
        assertEquals("update", dialog.getStringExtra("operate"));

        DisclaimerDialogActivity d = open(DisclaimerDialogActivity.class, dialog);
        assertTrue(texts(d).contains("1. 修复已知问题\n2. 优化登录体验"));
        d.findViewById(R.id.cancel_update).performClick();
        // The dialog's result is not delivered here by itself, so it is relayed to the start
        // screen by hand.
        shadowOf(start).receiveResult(dialog, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());

        started(MainActivity.class);
        assertTrue(start.isFinishing());
        // The offered version is saved locally.
        assertEquals("2", new VersionService(app()).query().getVersion_code());
    }

    /** The start screen recreated offline while the update dialog is up: "not now" still goes on to the tab screen. */
    @Test
    public void startRecreatedBeforeUpdateAnswer() {
        ActivityController<IsforceActivity> start = Robolectric.buildActivity(IsforceActivity.class).setup();
        Intent dialog = started(DisclaimerDialogActivity.class);
        DisclaimerDialogActivity d = open(DisclaimerDialogActivity.class, dialog);
        d.findViewById(R.id.cancel_update).performClick();
        // Offline and recreated, the start screen cannot ask the version server and goes straight
        // on to the tab screen.
        offline(true);
        start.recreate();
        started(MainActivity.class);
        // The dialog's late answer still reaches the recreated screen, finishes it and starts the
        // tab screen again.
        shadowOf(start.get()).receiveResult(dialog, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertTrue(start.get().isFinishing());
        started(MainActivity.class);
    }

    /** The update decision: same version goes straight on; "update" downloads and installs; a forced one exits on "not now". */
    @Test
    public void updateDecision() {
        // Version 1 on the server is no newer, so there is no dialog.
        setVersion("1", "0");
        open(IsforceActivity.class);
        started(MainActivity.class);

        setVersion("2", "0");
        IsforceActivity start = open(IsforceActivity.class);
        Intent dialog = started();
        DisclaimerDialogActivity d = open(DisclaimerDialogActivity.class, dialog);
        d.findViewById(R.id.confirm_update).performClick();
        shadowOf(start).receiveResult(dialog, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The whole download, 64 * 1024 = 65536 bytes, must be in the file the install intent
        // names.
        assertEquals(64 * 1024, new File(install.getData().getPath()).length());

        setVersion("2", "1");
        start = open(IsforceActivity.class);
        dialog = started();
        d = open(DisclaimerDialogActivity.class, dialog);
        d.findViewById(R.id.cancel_update).performClick();
        shadowOf(start).receiveResult(dialog, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        // Forced: "not now" finishes the start screen.
        assertTrue(start.isFinishing());
    }

    /** Tab screen logged out, opened for 涉税信息: login first; home tab, guarded tabs and menu items send to login, the skin toggles. */
    @Test
    @Config(shadows = {LayoutTabHost.class, TabScreens.class})
    public void tabScreenLoggedOut() {
        // skip taxActivity demands login first, while the home tab stays current.
        TabActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("skip", "taxActivity"));
        assertEquals("请先登录后再查询相关信息！", latestToast());
        started(LoginActivity.class);
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);

        main.findViewById(R.id.radio_button_message).performClick();
        Intent login = started(LoginActivity.class);
        // login_check 1 returns to the 消息 tab after login, as loginRoutesByLoginCheck shows.
        assertEquals(1, login.getIntExtra("login_check", 0));

        MainActivity.getResideMenu().openMenu(0);
        assertTrue(texts(main).contains("请登录"));
        menuTap("修改密码");
        assertEquals("请登录后再修改密码", latestToast());
        started(LoginActivity.class);

        int skin = app().getSharedPreferences("skinSetting", 0).getInt("skin_type", 0);
        menuTap("个性换装");
        // The skin flips between 0 and 1, so the new value is 1 - skin.
        assertEquals(1 - skin, app().getSharedPreferences("skinSetting", 0).getInt("skin_type", 0));
    }

    /** Tab screen logged in: the 消息 tab, the menu header and items 身份切换, 退出, 注销. */
    @Test
    @Config(shadows = {LayoutTabHost.class, TabScreens.class})
    public void tabScreenLoggedIn() {
        loggedInAs("zhangsan");
        TabActivity main = open(MainActivity.class);
        main.findViewById(R.id.radio_button_message).performClick();
        assertEquals("message", main.getTabHost().getCurrentTabTag());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MessageActivity);

        MainActivity.getResideMenu().openMenu(0);
        assertTrue(texts(main).contains("张三"));
        // Tapping the user id in the menu header opens identity change, just like its menu item.
        tap(MainActivity.getResideMenu(), "zhangsan");
        started(ChangeIdActivity.class);
        menuTap("身份切换");
        started(ChangeIdActivity.class);
        menuTap("退出系统");
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("你确定要退出程序吗?"));
        menuTap("注销登录");
        // 注销 clears the login at once and opens the login screen.
        assertFalse(app().isLogin());
        started(LoginActivity.class);
    }

    /** Login with a password: the name's auth type enables login; the user is stored and the tab screen opens. */
    @Test
    public void loginWithPassword() {
        LoginActivity a = open(LoginActivity.class);
        // Leaving the field triggers the auth type query that enables login.
        enterName(a, "zhangsan");
        waitFor(() -> a.findViewById(R.id.btn_login).isEnabled());
        // Password auth keeps the SMS code row GONE.
        assertEquals(View.GONE, a.findViewById(R.id.lyt_yzm).getVisibility());
        type(a, R.id.et_psd, "Zs123456");
        a.findViewById(R.id.btn_login).performClick();

        started(MainActivity.class);
        assertEquals("100001", app().getLoginUser().yhid);
        // 100001 is the same user id the v-card tests store as u_id.
        assertEquals("张三", app().getLoginUser().nsrmc);
    }

    /** After login the screen is chosen by login_check: 1 the 消息 tab, 4 feedback. */
    @Test
    public void loginRoutesByLoginCheck() {
        for (int check : new int[]{1, 4}) {
            LoginActivity a = open(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("login_check", check));
            enterName(a, "zhangsan");
            waitFor(() -> a.findViewById(R.id.btn_login).isEnabled());
            type(a, R.id.et_psd, "Zs123456");
            a.findViewById(R.id.btn_login).performClick();
            Intent next = started();
            if (check == 1) {
                assertStarted(MainActivity.class, next);
                assertEquals(1, next.getIntExtra("main_check", 0));
            } else {
                assertStarted(UOpinionActivity.class, next);
                assertEquals(1, next.getIntExtra("back", 0));
            }
        }
    }

    /** Back on login returns to the screen under it; opened from the 消息 tab it starts the tab screen afresh, once. */
    @Test
    public void loginBack() {
        press(open(LoginActivity.class), KeyEvent.KEYCODE_BACK);
        // Plain back starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        LoginActivity a = open(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("login_check", 1));
        press(a, KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
        // From the 消息 tab, back restarts the tab screen with CLEAR_TOP. The null check that
        // follows proves it is started only once.
        assertTrue((started(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** A user whose auth type needs an SMS code gets the code field, asks for a code and logs in with it. */
    @Test
    public void loginWithSmsCode() {
        LoginActivity a = open(LoginActivity.class);
        enterName(a, "lisi");
        waitFor(() -> a.findViewById(R.id.lyt_yzm).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.tv_yzm_sms).performClick();
        // The server keeps the sent code on the user's record, and the test reads it from there.
        waitFor(() -> SERVER.data().user("lisi").containsKey("yzm"));
        type(a, R.id.et_psd, "Ls123456");
        type(a, R.id.et_yzm, SERVER.data().user("lisi").getString("yzm"));
        a.findViewById(R.id.btn_login).performClick();

        started(MainActivity.class);
        assertEquals("100002", app().getLoginUser().yhid);
    }

    /** Login's input checks: empty name, empty password, missing code, wrong password, 单位 not open. */
    @Test
    public void loginInputChecks() {
        LoginActivity a = open(LoginActivity.class);
        enterName(a, "");
        // An empty name is refused as soon as the field is left.
        assertEquals("用户名不能为空！", latestToast());

        enterName(a, "lisi");
        waitFor(() -> a.findViewById(R.id.btn_login).isEnabled());
        a.findViewById(R.id.btn_login).performClick();
        // For lisi the password is checked first, then the SMS code.
        assertEquals("请输入密码", latestToast());
        type(a, R.id.et_psd, "Ls123456");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", latestToast());

        enterName(a, "zhangsan");
        // Switching back to zhangsan reports password auth, so no code is needed.
        waitFor(() -> "静态验证登录方式".equals(latestToast()));
        type(a, R.id.et_psd, "wrong");
        a.findViewById(R.id.btn_login).performClick();
        waitForToast("用户名或密码错误");
        // A wrong password leaves the app logged out.
        assertFalse(app().isLogin());

        a.findViewById(R.id.rbtn_dw).performClick();
        assertEquals("单位用户相关业务暂未开通，敬请期待！", latestToast());
        // The radio is reset in a posted task, so idle before checking that 个人 is selected again.
        idle();
        assertTrue(((RadioButton) a.findViewById(R.id.rbtn_gr)).isChecked());
        assertTrue(a.findViewById(R.id.btn_login).isEnabled());
    }

    /** Change password: the checks, then the server's message, logout and login again. */
    @Test
    public void changePassword() {
        loggedInAs("zhangsan");
        MotifyPwdActivity a = open(MotifyPwdActivity.class);
        a.findViewById(R.id.btn_modify).performClick();
        assertEquals("请输入原密码", latestToast());
        type(a, R.id.et_pwd_old, "Zs123456");
        type(a, R.id.et_pwd_new, "New12345");
        type(a, R.id.et_confirm_new, "New12346");
        a.findViewById(R.id.btn_modify).performClick();
        // Checks run in order: the old password first, then New12345 and New12346 must match.
        assertEquals("两次新密码输入不一致！", latestToast());

        type(a, R.id.et_confirm_new, "New12345");
        a.findViewById(R.id.btn_modify).performClick();
        Intent login = started(LoginActivity.class);
        assertEquals(1, login.getIntExtra("login_check", 0));
        // Success logs out and sends to login with login_check 1.
        assertEquals("密码修改成功", latestToast());
        assertEquals("New12345", SERVER.data().user("zhangsan").getString("pwd"));
        assertFalse(app().isLogin());
    }

    /** Change identity: the taxpayers grouped by kind; switching to the unit stores it as the current user. */
    @Test
    public void changeIdentity() {
        loggedInAs("zhangsan");
        ChangeIdActivity a = open(ChangeIdActivity.class);
        Spinner spinner = a.findViewById(R.id.spinner);
        // The natural-person kind lists 张三 first; rbtn_nsr then shows the company.
        waitFor(() -> "张三".equals(spinner.getItemAtPosition(0)));
        a.findViewById(R.id.rbtn_nsr).performClick();
        assertEquals("重庆示例科技有限公司", spinner.getItemAtPosition(0));
        a.findViewById(R.id.btn_change).performClick();

        waitFor(a::isFinishing);
        assertEquals("重庆示例科技有限公司", app().getLoginUser().nsrmc);
        assertEquals("10215000000000000002", app().getLoginUser().djxh);
        assertEquals("DW", app().getLoginUser().yhxl);
        // Switching changes the name, djxh and yhxl but keeps the user id 100001.
        assertEquals("100001", app().getLoginUser().yhid);
    }

    /** The kind with no taxpayer disables 切换, the others keep it enabled. */
    @Test
    public void changeIdentityEmptyKind() {
        JSONArray taxpayers = SERVER.data().table("taxpayers");
        taxpayers.add(JSONObject.parseObject("{\"djxh\":\"10515000000000000091\",\"lx\":\"kxjy\",\"nsrmc\":\"跨区经营户\"}"));
        taxpayers.add(JSONObject.parseObject("{\"djxh\":\"10615000000000000092\",\"lx\":\"byh\",\"nsrmc\":\"省外报验户\"}"));
        // The user's list no longer holds 10215000000000000002, the unit changeIdentity switches
        // to, so the rbtn_nsr kind is empty.
        SERVER.data().user("zhangsan").put("nsr", JSONArray.parseArray(
                "[\"10115000000000000001\",\"10315000000000000004\",\"10515000000000000091\",\"10615000000000000092\"]"));
        loggedInAs("zhangsan");
        ChangeIdActivity a = open(ChangeIdActivity.class);
        Spinner spinner = a.findViewById(R.id.spinner);
        waitFor(() -> "张三".equals(spinner.getItemAtPosition(0)));

        a.findViewById(R.id.rbtn_nsr).performClick();
        // The button state is set in a posted task.
        idle();
        assertFalse(a.findViewById(R.id.btn_change).isEnabled());
        a.findViewById(R.id.rbtn_zrr).performClick();
        idle();
        assertTrue(a.findViewById(R.id.btn_change).isEnabled());
    }

    /** Home: the user's card and the grid cells, each to its screen; web cells carry their title and URL. */
    @Test
    public void homeGrid() {
        loggedInAs("zhangsan");
        HomeActivity a = open(HomeActivity.class);
        assertTrue(texts(a).contains("张三"));
        assertTrue(texts(a).contains("自然人"));
        GridView grid = a.findViewById(R.id.gridview_recommended);

        // Positions 2, 1 and 5 open the notices, the 消息 tab and the 政策法规 web page.
        grid.performItemClick(null, 2, 3);
        Intent notices = started(MessageAnnouncingActivity.class);
        assertEquals(CommonStatic.ANNOUNCEMENT_INTENT, notices.getIntExtra("intent", 0));
        grid.performItemClick(null, 1, 2);
        assertEquals("message", started().getStringExtra("skip"));
        grid.performItemClick(null, 5, 6);
        Intent web = started(MoreOperateActivity.class);
        assertEquals("政策法规", web.getStringExtra("skip"));
        assertEquals("http://www.tax-office.example/wemobile/ShowListServlet", web.getStringExtra("url"));

        grid.performItemClick(null, 4, 5);
        // Position 4 asks in a dialog first; 手工查验 opens the typed check.
        tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "手工查验");
        started(CheckActivity.class);
    }

    /** More: the version label with and without a saved version, and its rows. */
    @Test
    public void more() {
        // An empty saved Version shows 1.0, and 版本更新 reports it is already up to date.
        new VersionService(app()).save(new Version());
        MoreActivity a = open(MoreActivity.class);
        assertEquals("1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
        tap(a, "版本更新");
        assertEquals("已是最新版本", latestToast());

        tap(a, "使用说明");
        Intent web = started();
        assertEquals("使用说明", web.getStringExtra("skip"));
        // The page URL is built on the server base.
        assertEquals(SERVER.base() + "/res/apk/html/useexplain_v1.html", web.getStringExtra("url"));
        tap(a, "意见反馈");
        // 意见反馈 goes through login with login_check 4.
        assertEquals(4, started().getIntExtra("login_check", 0));
        tap(a, "客户服务热线");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023-55501234", dial.getDataString());

        Version v = new Version();
        v.setVersion_code("2");
        v.setVersion_name("1.1");
        new VersionService(app()).save(v);
        a = open(MoreActivity.class);
        // A saved newer version (code 2, name 1.1) shows its name.
        assertEquals("1.1", ((TextView) a.findViewById(R.id.version)).getText().toString());

        offline(true);
        MoreActivity opened = open(MoreActivity.class);
        offline(false);
        // Opened offline, the screen must still offer the update once the network is back.
        tap(opened, "版本更新");
        started(UpdateVersionAcitivity.class);
    }

    /** 版本更新 from More: the update screen shows the news; its button downloads and installs. */
    @Test
    public void moreUpdatesVersion() {
        Version v = new Version();
        v.setVersion_code("2");
        v.setVersion_name("1.1");
        v.setDescription("修复已知问题");
        v.setUrl(SERVER.base() + "/apk/dzsj_nsr.apk");
        new VersionService(app()).save(v);
        MoreActivity more = open(MoreActivity.class);
        tap(more, "版本更新");
        Intent update = started(UpdateVersionAcitivity.class);

        UpdateVersionAcitivity u = open(UpdateVersionAcitivity.class, update);
        assertTrue(texts(u).contains("修复已知问题"));
        u.findViewById(R.id.confirm_update).performClick();
        // The update screen's result is relayed to More, which then starts the install.
        shadowOf(more).receiveResult(update, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("dzsj_nsr.apk"));
    }

    /** The web page screen: a title with "Error" shows the error text instead of the page. */
    @Test
    public void webPageError() {
        MoreOperateActivity a = open(MoreOperateActivity.class, new Intent(app(), MoreOperateActivity.class)
                .putExtra("skip", "使用说明").putExtra("url", SERVER.base() + "/res/apk/html/useexplain_v1.html"));
        assertTrue(texts(a).contains("使用说明"));
        WebView web = a.findViewById(R.id.disclaimer);
        // Only the title is faked; a title containing Error hides the page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Error 404");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.toast).getVisibility());
    }

    /** Notices: the user's notices newest first; a row shows the notice without its HTML. */
    @Test
    public void notices() {
        loggedInAs("zhangsan");
        MessageAnnouncingActivity a = open(MessageAnnouncingActivity.class,
                new Intent(app(), MessageAnnouncingActivity.class).putExtra("intent", CommonStatic.ANNOUNCEMENT_INTENT));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_message)).getRefreshableView();
        waitFor(() -> texts(a).contains("房产税缴纳提醒"));
        assertTrue(texts(a).contains("2025-04-02 10:30"));

        list.performItemClick(null, 1, 0);
        Intent details = started();
        MessageAnnouncingAetailsActivity d = open(MessageAnnouncingAetailsActivity.class, details);
        assertTrue(texts(d).contains("公告详情"));
        assertTrue(texts(d).contains("房产税缴纳提醒"));
        // The body's HTML is stripped, leaving only the plain sentence once trimmed.
        assertTrue(texts(d).stream().anyMatch(t -> t.trim().equals("您名下房产的2025年上半年房产税缴纳期限为4月30日，请按时缴纳。")));

        MessageAnnouncingActivity policy = open(MessageAnnouncingActivity.class,
                new Intent(app(), MessageAnnouncingActivity.class).putExtra("intent", CommonStatic.POLICY_INTENT));
        waitFor(() -> texts(policy).contains("房产税缴纳提醒"));
        ((PullToRefreshListView) policy.findViewById(R.id.lv_message)).getRefreshableView().performItemClick(null, 1, 0);
        Activity p = open(started(MessageAnnouncingAetailsActivity.class));
        // POLICY_INTENT opens the same details screen, titled 政策详情.
        assertTrue(texts(p).contains("政策详情"));
        assertTrue(texts(p).contains("房产税缴纳提醒"));
    }

    /** Notices: a reply that is no JSON (an error page) leaves the list empty and the screen open. */
    @Test
    public void noticesErrorPage() {
        loggedInAs("zhangsan");
        // This call now answers with an HTML page instead of JSON.
        SERVER.tax("ZRRORDWNSRTZGG", r -> r.bin("<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8), "text/html"));
        MessageAnnouncingActivity a = open(MessageAnnouncingActivity.class,
                new Intent(app(), MessageAnnouncingActivity.class).putExtra("intent", CommonStatic.ANNOUNCEMENT_INTENT));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_message)).getRefreshableView();
        // The progress dialog closing shows the reply was handled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        // Only header and footer views are counted, so no rows were added.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
    }

    /** The old application's getInstance() is the app itself: it reads the login. */
    @Test
    public void applicationInstanceReadsLogin() {
        loggedInAs("zhangsan");
        assertTrue(com.solreto.dzsj_nsr.application.MyApplication.getInstance().isLogin());
    }

    /** Messages tab: the message list; a row opens the message details. */
    @Test
    public void messages() {
        loggedInAs("zhangsan");
        MessageActivity a = open(MessageActivity.class, new Intent(app(), MessageActivity.class).putExtra("intent", CommonStatic.MESSAGE_INTENT));
        assertTrue(texts(a).contains("消息1"));
        assertTrue(texts(a).contains("您有一条新消息！点击查看！"));
        ListView list = a.findViewById(R.id.list);
        list.performItemClick(null, 1, 0);
        Intent details = started(DetailsMessageActivity.class);

        DetailsMessageActivity d = open(DetailsMessageActivity.class, details);
        assertTrue(texts(d).contains("我的消息"));
        assertTrue(texts(d).contains("系统消息"));
        assertTrue(texts(d).contains("12312431234123"));

        // Keys other than back leave the details screen open.
        press(d, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(d.isFinishing());
        ((PullToRefreshListView) d.findViewById(R.id.systemmessagelist)).getRefreshableView().performItemClick(null, 1, 0);
        // A system message row opens the shared details screen with DETAILS_MESSAGE_INTENT.
        assertEquals(CommonStatic.DETAILS_MESSAGE_INTENT, started(MessageAnnouncingAetailsActivity.class).getIntExtra("intent", 0));
        press(d, KeyEvent.KEYCODE_BACK);
        assertTrue(d.isFinishing());
    }
}

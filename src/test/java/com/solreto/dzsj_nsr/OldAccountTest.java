package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nornenix.android.utils.CustomerHttpClient;
import com.solreto.dzsj_nsr.android.LemiActivity;
import com.solreto.dzsj_nsr.android.LoginActivity;
import com.solreto.dzsj_nsr.android.MainActivity;
import com.solreto.dzsj_nsr.android.PassupdateActivity;
import com.solreto.dzsj_nsr.android.PerfectActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.RegisterActivity;
import com.solreto.dzsj_nsr.android.RegisterSMSActivity;
import com.solreto.dzsj_nsr.android.RetrievepaassActivity;
import com.solreto.dzsj_nsr.android.RetrievepaassSMSActivity;
import com.solreto.dzsj_nsr.android.SecurityActivity;
import com.solreto.dzsj_nsr.android.SignActivity;
import com.solreto.dzsj_nsr.android.wxapi.WXEntryActivity;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.USecQuestions;
import com.solreto.dzsj_nsr.service.UUserService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stub.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old version's member accounts against the handle server: register, retrieve password, security question,
 * profile, change password, daily sign-in and sharing.
 */
public class OldAccountTest extends OldScreens {
    private static final String NEW_MOBILE = "13912345678";

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static JSONObject member(String yhzcm) {
        String yhid = SERVER.data().user(yhzcm).getString("yhid");
        for (Object o : SERVER.data().file("member").getJSONArray("members")) {
            if (yhid.equals(((JSONObject) o).getString("yhid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int total(String yhzcm) {
        return points(SERVER.data().user(yhzcm).getString("yhid"));
    }

    /** Leaves the user's sign-ins on exactly these days before today. */
    private static void signedInDaysAgo(String yhzcm, int... agos) {
        String yhid = SERVER.data().user(yhzcm).getString("yhid");
        ledger().removeIf(o -> yhid.equals(((JSONObject) o).getString("u_id")) && "SIGNIN".equals(((JSONObject) o).getString("s_type")));
        for (int ago : agos) {
            ledger().add(Data.obj("u_id", yhid, "score", 5, "s_type", "SIGNIN", "ago", ago));
        }
    }

    private static String smsCode(String mobile) {
        JSONObject c = SERVER.data().file("member").getJSONObject("codes").getJSONObject(mobile);
        return c == null ? null : c.getString("code");
    }

    private static boolean passwordIs(String yhzcm, String pwd) {
        return Data.pwdOk(SERVER.data().user(yhzcm).getString("pwd"), pwd);
    }

    /** Waits for the screen's security questions, then picks one from the picker the field opens. */
    private static void pick(Activity a, int field, String question) {
        waitFor(() -> {
            // RegisterActivity keeps its questions in the static uqs, the other screens in the
            // instance field uq. choose must wait until the list has arrived.
            Object q = a instanceof RegisterActivity ? ReflectionHelpers.getStaticField(RegisterActivity.class, "uqs") : ReflectionHelpers.getField(a, "uq");
            return q != null && ((USecQuestions) q).getListcode() != null;
        });
        choose(a, field, question);
    }

    private static List<?> cookies() {
        return ((DefaultHttpClient) CustomerHttpClient.getHttpClient()).getCookieStore().getCookies();
    }

    /** Logs in on the old login screen (tax server); the app then logs in to the handle server too. */
    private static void logIn(String name, String pwd) {
        // The shared client is closed first, so the cookie waits that follow see this login's
        // cookies.
        CustomerHttpClient.close();
        LoginActivity a = open(LoginActivity.class);
        enterName(a, name);
        // The login button only becomes enabled after the name is entered. A click before that
        // does nothing.
        waitFor(() -> a.findViewById(R.id.btn_login).isEnabled());
        type(a, R.id.et_psd, pwd);
        a.findViewById(R.id.btn_login).performClick();
    }

    /** Clicks the share picker's item with the label. */
    private static void share(String label) {
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView_sing);
        waitFor(() -> grid.getChildCount() > 0);
        tapItem(grid, label);
    }

    /** Register by question: the questions come from the server; the new user logs in to the tax and handle servers; its member center starts from zeros. */
    @Test
    public void registerByQuestion() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.phone_register, NEW_MOBILE);
        pick(a, R.id.question_register, "您的出生地是？");
        assertEquals("您的出生地是？", text(a, R.id.question_register));
        type(a, R.id.questionText_register, "重庆");
        type(a, R.id.pass_register, "abc123456");
        type(a, R.id.repeatPass_register, "abc123456");
        a.findViewById(R.id.register_btn).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.exit_title) != null);
        assertEquals("恭喜您首次注册成功。完善信息可获得更多积分哦~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exit_title)).getText().toString());
        // Q02 is the code the server data gives 您的出生地是？. Q01 and Q04 below are 您母亲的姓名是？ and
        // 您最喜欢的电影是？.
        assertEquals("Q02", member(NEW_MOBILE).getString("s_code"));
        assertTrue(passwordIs(NEW_MOBILE, "abc123456"));

        logIn(NEW_MOBILE, "abc123456");
        started(MainActivity.class);
        assertEquals(SERVER.data().user(NEW_MOBILE).getString("yhid"), app().getLoginUser().yhid);
        // The member center reads from the handle server, so it is opened only once that login has
        // set cookies.
        waitFor(() -> !cookies().isEmpty());
        LemiActivity center = open(LemiActivity.class);
        waitFor(() -> text(center, R.id.check_total).equals("查验\t0张"));
        assertEquals("积分\t0", text(center, R.id.score_total));
        assertEquals("总共0张", text(center, R.id.lottery_total));
    }

    /** Register by SMS: the code is sent to the typed mobile; REG_Q registers the typed mobile and password; the new member is kept and the main screen opens. */
    @Test
    public void registerBySms() {
        RegisterSMSActivity a = open(RegisterSMSActivity.class);
        type(a, R.id.phone_register, NEW_MOBILE);
        a.findViewById(R.id.security_btn).performClick();
        waitForToast("发送成功");
        type(a, R.id.security_code, smsCode(NEW_MOBILE));
        type(a, R.id.pass_register, "abc123456");
        type(a, R.id.repeatPass_register, "abc123456");
        a.findViewById(R.id.register_btn).performClick();

        started(MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(SERVER.data().user(NEW_MOBILE).getString("yhid"), app().getSharedPreferences("user_pre", 0).getString("uid", null));
        // After SMS registration, only the uid is kept in user_pre, never the password.
        assertNull(app().getSharedPreferences("user_pre", 0).getString("password", null));
        assertTrue(passwordIs(NEW_MOBILE, "abc123456"));
        // A code is removed once used, so it cannot register or reset twice.
        assertNull(smsCode(NEW_MOBILE));
    }

    /** Retrieve by question: the answer opens the new password part; a confirmation that differs is refused; the new password is the one that works. */
    @Test
    public void retrieveByQuestion() {
        RetrievepaassActivity a = open(RetrievepaassActivity.class);
        type(a, R.id.mobile, "13800000001");
        pick(a, R.id.security, "您的出生地是？");
        type(a, R.id.security_answer, "重庆");
        a.findViewById(R.id.verify_btn).performClick();
        waitFor(() -> shown(a, R.id.bottom));
        assertFalse(shown(a, R.id.top));

        type(a, R.id.password, "New12345");
        type(a, R.id.confirm_password, "New12346");
        a.findViewById(R.id.save_btn).performClick();
        // A mismatch is caught on the screen before any request, so the toast is read at once
        // rather than waited for.
        assertEquals("两次密码输入不一致!", toast());
        type(a, R.id.confirm_password, "New12345");
        a.findViewById(R.id.save_btn).performClick();
        waitForToast("恭喜你修改成功");
        // After a successful change, the password field is disabled.
        assertFalse(a.findViewById(R.id.password).isEnabled());
        assertTrue(passwordIs("zhangsan", "New12345"));
        assertFalse(passwordIs("zhangsan", "Zs123456"));
    }

    /** Retrieve by SMS: a code to the mobile, checked, then the new password with it (not with a confirmation that differs); each step says so. */
    @Test
    public void retrieveBySms() {
        RetrievepaassSMSActivity a = open(RetrievepaassSMSActivity.class);
        type(a, R.id.mobile, "13800000001");
        a.findViewById(R.id.security_btn).performClick();
        waitForToast("发送成功");
        assertTrue(text(a, R.id.security_btn).endsWith("秒后重新发送"));
        type(a, R.id.kaptcha, smsCode("13800000001"));
        a.findViewById(R.id.verify_btn).performClick();
        waitForToast("验证成功");
        type(a, R.id.password, "New12345");
        type(a, R.id.confirm_password, "New12346");
        a.findViewById(R.id.save_btn).performClick();
        assertEquals("两次密码输入不一致!", toast());
        type(a, R.id.confirm_password, "New12345");
        a.findViewById(R.id.save_btn).performClick();

        waitForToast("恭喜你修改成功");
        assertFalse(a.findViewById(R.id.password).isEnabled());
        assertTrue(passwordIs("zhangsan", "New12345"));
        assertNull(smsCode("13800000001"));
    }

    /** No network as register and retrieve open: once it is back, a tap on the question field loads the questions. */
    @Test
    public void questionsAfterNoNetwork() {
        // Both screens open while offline, so their first question load fails.
        offline(true);
        RegisterActivity a = open(RegisterActivity.class);
        RetrievepaassActivity r = open(RetrievepaassActivity.class);
        assertEquals("网络请求失败，请检查您的网络设置.", toast());
        offline(false);
        int[] fields = {R.id.question_register, R.id.security};
        Activity[] screens = {a, r};
        for (int i = 0; i < 2; i++) {
            // The tap is what reloads the questions once the network is back.
            screens[i].findViewById(fields[i]).performClick();
            pick(screens[i], fields[i], "您的出生地是？");
            assertEquals("您的出生地是？", text(screens[i], fields[i]));
        }
    }

    /** Security question, logged in: none yet → set with the login password; then verify the old one and change it. */
    @Test
    public void securityQuestionSetAndChange() {
        logIn("zhangsan", "Zs123456");
        waitFor(() -> !cookies().isEmpty());
        // Blank s_code and us_answer make the member look as if no question is set, so the screen
        // opens in set mode.
        member("zhangsan").fluentPut("s_code", "").put("us_answer", "");

        SecurityActivity a = open(SecurityActivity.class);
        type(a, R.id.password, "Zs123456");
        pick(a, R.id.security, "您母亲的姓名是？");
        // The password row shows only in set mode. In change mode it is hidden, as the second
        // screen checks.
        assertTrue(shown(a, R.id.password_layout));
        type(a, R.id.security_answer, "王芳");
        a.findViewById(R.id.security_ok).performClick();
        waitForToast("恭喜你，密保设置成功。");
        assertTrue(a.isFinishing());
        assertEquals("Q01", member("zhangsan").getString("s_code"));

        SecurityActivity b = open(SecurityActivity.class);
        pick(b, R.id.security, "您母亲的姓名是？");
        assertFalse(shown(b, R.id.password_layout));
        type(b, R.id.security_answer, "王芳");
        b.findViewById(R.id.security_ok).performClick();
        waitFor(() -> shown(b, R.id.bottom));
        pick(b, R.id.security_new, "您最喜欢的电影是？");
        type(b, R.id.security_answer_new, "英雄");
        b.findViewById(R.id.security_update).performClick();
        waitForToast("恭喜你，密保修改成功。");
        assertEquals("Q04", member("zhangsan").getString("s_code"));
        assertEquals("英雄", member("zhangsan").getString("us_answer"));
    }

    /** Profile: USER_QUERY fills it; 保存 sends it, the first id card earns points and locks the field. */
    @Test
    public void profileFillAndSave() {
        loggedInAs("zhangsan");
        int points = total("zhangsan");
        PerfectActivity a = open(PerfectActivity.class);
        waitFor(() -> text(a, R.id.email_perfect).length() > 0);
        assertEquals("张三", text(a, R.id.name_perfect));
        assertEquals("zhangsan@example.com", text(a, R.id.email_perfect));
        assertEquals("10001", text(a, R.id.qq_perfect));
        assertTrue(a.findViewById(R.id.idcard_perfect).isEnabled());
        // The hint row shows while no ID card is saved, and it is hidden after one is.
        assertTrue(shown(a, R.id.bottom_toast));

        type(a, R.id.email_perfect, "zs@example.com");
        type(a, R.id.idcard_perfect, "500101198001010011");
        a.findViewById(R.id.save_perfect).performClick();
        waitForToast("修改信息成功,完善身份证信息获得20分");
        assertFalse(a.findViewById(R.id.idcard_perfect).isEnabled());
        assertFalse(shown(a, R.id.bottom_toast));
        assertEquals("zs@example.com", member("zhangsan").getString("email"));
        // Only the first ID card earns points, here 20. After that the field is locked.
        assertEquals(points + 20, total("zhangsan"));

        PerfectActivity again = open(PerfectActivity.class);
        waitFor(() -> text(again, R.id.idcard_perfect).length() > 0);
        assertFalse(again.findViewById(R.id.idcard_perfect).isEnabled());
        assertFalse(shown(again, R.id.bottom_toast));
        tap(again, "修改密码");
        started(PassupdateActivity.class);
        tap(again, "密保问题");
        started(SecurityActivity.class);
    }

    /** Change password: USER_PWD; the login screen opens; the new password logs in, the old one no longer. */
    @Test
    public void changePasswordThenNewOneWorks() {
        loggedInAs("zhangsan");
        PassupdateActivity a = open(PassupdateActivity.class);
        type(a, R.id.question_passupdate, "Zs123456");
        type(a, R.id.pass_passupdate, "New12345");
        type(a, R.id.repeatPass_passupdate, "New12345");
        a.findViewById(R.id.passupdate_btn).performClick();
        waitForToast("修改密码成功");
        started(LoginActivity.class);

        logIn("zhangsan", "Zs123456");
        // The old password must be refused after the change.
        waitForToast("用户名或密码错误");
        logIn("zhangsan", "New12345");
        started(MainActivity.class);
        waitFor(() -> !cookies().isEmpty());
    }

    /** Daily sign-in: the run and score shown; signing adds today's points and closes the button. */
    @Test
    public void dailySignIn() {
        loggedInAs("zhangsan");
        signedInDaysAgo("zhangsan");
        int points = total("zhangsan");
        SignActivity a = open(SignActivity.class);
        waitFor(() -> text(a, R.id.user_score).length() > 0);
        assertEquals("张三", text(a, R.id.user_name));
        assertEquals(points + "分", text(a, R.id.user_score));
        // Only the start is compared, because the text goes on after the points.
        assertTrue(text(a, R.id.signToast).startsWith("亲，恭喜你已连续签到0天了，今日签到还可获得5个积分哟"));
        assertTrue(a.findViewById(R.id.sign_btn).isClickable());

        a.findViewById(R.id.sign_btn).performClick();
        waitFor(() -> (points + 5 + "分").equals(text(a, R.id.user_score)));
        assertEquals("已签到，明天再来吧~", text(a, R.id.sign_btn));
        assertFalse(a.findViewById(R.id.sign_btn).isClickable());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("恭喜你获得5分。"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cannel).performClick();
        // The +5 is in the server ledger, not only on screen.
        assertEquals(points + 5, total("zhangsan"));
    }

    /** WeChat's API as the app gets it from WXAPIFactory (no WeChat app here): keeps the requests sent to it. */
    @Implements(WXAPIFactory.class)
    public static class WeChat {
        /**
         * The list is static and shared across uses, so it is cleared before each read.
         */
        static final List<Object> sent = new ArrayList<Object>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // The proxy records sendReq's request. Boolean methods answer false, and all others
            // return null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
                if (m.getName().equals("sendReq")) {
                    sent.add(args[0]);
                }
                return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        }
    }

    /** Share after signing in: SMS hands the text to the messaging app; the next day WeChat's SDK gets it through WXEntryActivity. */
    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk", shadows = WeChat.class)
    public void shareBySmsAndWeChat() {
        loggedInAs("zhangsan");
        signedInDaysAgo("zhangsan");
        SignActivity a = open(SignActivity.class);
        waitFor(() -> a.findViewById(R.id.sign_btn).isClickable());
        a.findViewById(R.id.sign_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        share("短信");
        Intent sms = started();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").startsWith("有了“金税通网络发票查验”君"));

        // A sign-in yesterday only makes today signable again, so the next day's share can be
        // reached.
        signedInDaysAgo("zhangsan", 1);
        SignActivity b = open(SignActivity.class);
        waitFor(() -> b.findViewById(R.id.sign_btn).isClickable());
        b.findViewById(R.id.sign_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        share("微信朋友圈");
        Intent wx = started();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());

        WeChat.sent.clear();
        // The activity sends its request to the shadowed API while it is set up, so the list is
        // filled once this returns.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChat.sent.get(0);
        assertTrue(req.checkArgs());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(sms.getStringExtra("sms_body"), ((WXTextObject) req.message.mediaObject).text);
        assertTrue(entry.isFinishing());
        assertEquals(563127, shadowOf(entry).getResultCode());
    }

    /** The ID-card check gives the server's answer. */
    @Test
    public void idCardCheck() {
        // An ok answer with an empty body is enough for isState to be true.
        SERVER.handle(InterFace.Handle.VALIDATE_IDCARD.ecode, r -> r.ok(new JSONObject()));
        assertTrue(UUserService.getService().getCard("500101199001011234").isState());
    }

    /** Register's checks, in the code's order, then a mobile already registered. */
    @Test
    public void registerInputChecks() {
        RegisterActivity a = open(RegisterActivity.class);
        View save = a.findViewById(R.id.register_btn);
        // Ten digits, one short of a mobile number. The later checks assume this order.
        type(a, R.id.phone_register, "1380000000");
        save.performClick();
        assertEquals("请正确输入电话号码!", latestToast());
        type(a, R.id.phone_register, "13800000001");
        save.performClick();
        assertEquals("请选择密保问题!", latestToast());
        pick(a, R.id.question_register, "您的出生地是？");
        save.performClick();
        assertEquals("请输入密保问题答案!", latestToast());
        type(a, R.id.questionText_register, "重庆");
        save.performClick();
        assertEquals("请输入密码!", latestToast());
        type(a, R.id.pass_register, "12345");
        save.performClick();
        assertEquals("密码最少输入6位", latestToast());
        type(a, R.id.pass_register, "123456");
        save.performClick();
        assertEquals("请再次输入密码!", latestToast());
        type(a, R.id.repeatPass_register, "123457");
        save.performClick();
        assertEquals("两次密码输入不一致!", latestToast());
        type(a, R.id.repeatPass_register, "123456");
        save.performClick();
        // 13800000001 is zhangsan's mobile, so the server refuses it once all the checks on the
        // screen pass.
        waitForToast("该手机号码已注册");
    }

    /** Register by SMS's checks: the code needs a valid mobile; the form's checks; a wrong code registers nobody and says so. */
    @Test
    public void registerSmsInputChecks() {
        RegisterSMSActivity a = open(RegisterSMSActivity.class);
        // Not checked means the resend countdown never started.
        type(a, R.id.phone_register, "2380000000");
        a.findViewById(R.id.security_btn).performClick();
        assertEquals("请输入有效的手机号码", latestToast());
        assertFalse(((android.widget.CheckBox) a.findViewById(R.id.security_btn)).isChecked());

        View save = a.findViewById(R.id.register_btn);
        type(a, R.id.phone_register, "23912345678");
        save.performClick();
        assertEquals("请输入有效的电话号码!", latestToast());
        type(a, R.id.phone_register, NEW_MOBILE);
        type(a, R.id.pass_register, "abc123456");
        type(a, R.id.repeatPass_register, "abc123456");
        save.performClick();
        assertEquals("请输入手机验证码!", latestToast());
        // 000000 is a wrong code. The referrer checks run on the screen before the code goes to
        // the server.
        type(a, R.id.security_code, "000000");
        type(a, R.id.referrer, NEW_MOBILE);
        save.performClick();
        assertEquals("推荐手机号码不能是自己!", latestToast());
        type(a, R.id.referrer, "12345");
        save.performClick();
        assertEquals("请输入有效的推荐人手机号码", latestToast());

        // An empty referrer is allowed, so this click reaches the server.
        type(a, R.id.referrer, "");
        save.performClick();
        waitForToast("验证码错误");
        // A wrong code must leave no user behind.
        assertNull(SERVER.data().user(NEW_MOBILE));

        RegisterSMSActivity b = open(RegisterSMSActivity.class);
        type(b, R.id.phone_register, "13800000001");
        b.findViewById(R.id.security_btn).performClick();
        waitForToast("该手机号码已注册");
        assertFalse(((android.widget.CheckBox) b.findViewById(R.id.security_btn)).isChecked());
    }

    /** Question checks: a wrong answer neither opens the password part nor changes it; Security wants the right password and answer; an unknown mobile gets no SMS code. */
    @Test
    public void questionChecks() {
        RetrievepaassActivity r = open(RetrievepaassActivity.class);
        type(r, R.id.mobile, "13800000001");
        pick(r, R.id.security, "您的出生地是？");
        type(r, R.id.security_answer, "北京");
        r.findViewById(R.id.verify_btn).performClick();
        waitForToast("你输入的密保问题答案错误!");
        assertTrue(shown(r, R.id.top));
        assertFalse(shown(r, R.id.bottom));

        RetrievepaassSMSActivity s = open(RetrievepaassSMSActivity.class);
        type(s, R.id.mobile, "13899999999");
        s.findViewById(R.id.security_btn).performClick();
        waitForToast("该手机号码未注册");
        type(s, R.id.mobile, "13800000001");
        type(s, R.id.kaptcha, "000000");
        s.findViewById(R.id.verify_btn).performClick();
        waitForToast("验证码错误");

        logIn("zhangsan", "Zs123456");
        waitFor(() -> !cookies().isEmpty());
        SecurityActivity b = open(SecurityActivity.class);
        pick(b, R.id.security, "您的出生地是？");
        type(b, R.id.security_answer, "北京");
        b.findViewById(R.id.security_ok).performClick();
        waitForToast("对不起，你填写的密保信息不正确。");
        assertFalse(shown(b, R.id.bottom));

        // Blank question data puts the screen in set mode, where the login password is checked.
        member("zhangsan").fluentPut("s_code", "").put("us_answer", "");
        SecurityActivity c = open(SecurityActivity.class);
        pick(c, R.id.security, "您母亲的姓名是？");
        type(c, R.id.password, "wrong");
        type(c, R.id.security_answer, "王芳");
        c.findViewById(R.id.security_ok).performClick();
        waitForToast("密码输入错误");
        // A wrong password must leave the member's question unset.
        assertEquals("", member("zhangsan").getString("s_code"));
    }

    /** Change password's checks, then a wrong old password. */
    @Test
    public void changePasswordChecks() {
        loggedInAs("zhangsan");
        PassupdateActivity a = open(PassupdateActivity.class);
        View ok = a.findViewById(R.id.passupdate_btn);
        // Each click checks one more field, in the order the screen tests them.
        ok.performClick();
        assertEquals("请输入原密码", latestToast());
        type(a, R.id.question_passupdate, "wrong1");
        ok.performClick();
        assertEquals("请输入新密码", latestToast());
        type(a, R.id.pass_passupdate, "12345");
        ok.performClick();
        assertEquals("密码最少输入6位", latestToast());
        type(a, R.id.pass_passupdate, "New12345");
        ok.performClick();
        assertEquals("请再次输入新密码", latestToast());
        type(a, R.id.repeatPass_passupdate, "New12346");
        ok.performClick();
        assertEquals("两次输入的密码不一致", latestToast());
        type(a, R.id.repeatPass_passupdate, "New12345");
        ok.performClick();
        waitForToast("原始密码输入错误");
        // A wrong old password must leave the stored password unchanged.
        assertTrue(passwordIs("zhangsan", "Zs123456"));
    }

    /** Daily sign-in rule: once a day (the screen says so, a second SIGNIN is refused); the run goes on the next day. */
    @Test
    public void signInOnceADay() {
        loggedInAs("zhangsan");
        // Rows for today, yesterday and the day before give a signed-in day with a run of 3.
        signedInDaysAgo("zhangsan", 0, 1, 2);
        int points = total("zhangsan");
        SignActivity a = open(SignActivity.class);
        waitFor(() -> text(a, R.id.signToast).length() > 0);
        assertEquals("/(ㄒoㄒ)/~~so sorry 亲，今日已签到，明日请早~", text(a, R.id.signToast));
        assertFalse(a.findViewById(R.id.sign_btn).isClickable());
        a.findViewById(R.id.sign_btn).performClick();
        waitForToast("今日已签到，明天再来吧~");
        // A refused SIGNIN adds no points.
        assertEquals(points, total("zhangsan"));

        // Dropping today leaves a run of 2. Signing adds today's 5 back, so the total equals the
        // earlier one with three rows.
        signedInDaysAgo("zhangsan", 1, 2);
        SignActivity b = open(SignActivity.class);
        waitFor(() -> text(b, R.id.signToast).startsWith("亲，恭喜你已连续签到2天了"));
        assertTrue(b.findViewById(R.id.sign_btn).isClickable());
        b.findViewById(R.id.sign_btn).performClick();
        waitFor(() -> !b.findViewById(R.id.sign_btn).isClickable());
        assertEquals(points, total("zhangsan"));

        // Nothing yesterday breaks the run, so it shows 0 even with a sign-in 3 days ago.
        signedInDaysAgo("zhangsan", 3);
        SignActivity c = open(SignActivity.class);
        waitFor(() -> text(c, R.id.signToast).startsWith("亲，恭喜你已连续签到0天了"));
        assertTrue(c.findViewById(R.id.sign_btn).isClickable());
    }
}

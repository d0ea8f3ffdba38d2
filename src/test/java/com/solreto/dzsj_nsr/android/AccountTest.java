package com.solreto.dzsj_nsr.android;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.home.ChangeIdActivity;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.activity.login.UpdatePassActivity;
import com.solreto.dzsj_nsr.android.model.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs of the new version: login, change password, change identity, against the stand-in.
 */
public class AccountTest extends AppTestBase {

    /** Types the name and leaves the field. */
    private static void enterName(LoginActivity a, String name) {
        // Focus goes to the name field first so that moving it to the password field below makes
        // the name field lose focus. That is what starts the lookup of the name's login type, and
        // the code row and the unknown-name toast appear only after it.
        a.findViewById(R.id.edUserName).requestFocus();
        type(a, R.id.edUserName, name);
        a.findViewById(R.id.edUserPass).requestFocus();
    }

    /** Waits until a new screen's first request was answered: its progress dialog shown and closed. */
    private static void waitForReply(Dialog before) {
        // The dialog must differ from the one captured before the screen was built, so an older
        // closed progress dialog doesn't end the wait early.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && !d.isShowing();
        });
    }

    @Test
    public void loginWithSmsCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View codeRow = a.findViewById(R.id.ll_verification);
        TextView getCode = (TextView) a.findViewById(R.id.tvVerification);
        enterName(a, "lisi");
        waitFor(() -> codeRow.getVisibility() == View.VISIBLE);

        type(a, R.id.edUserPass, "Ls123456");
        click(a.findViewById(R.id.loginBtn));
        assertEquals("请输入验证码", latestToast());

        click(getCode);
        waitFor(() -> getCode.getText().toString().startsWith("重新获取("));
        assertFalse(getCode.isClickable());
        // This idles past the whole countdown, so the button must come back to its normal text and
        // be clickable again.
        idle(61000);
        assertEquals("短信获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        type(a, R.id.edUserVerification, SERVER.data().user("lisi").getString("yzm"));
        SERVER.data().taxpayer(SERVER.data().user("lisi").getString("djxh")).put("yhkl", "Ls123456");
        click(a.findViewById(R.id.loginBtn));
        waitFor(a::isFinishing);
        assertEquals("登录成功", latestToast());
        assertFalse("a password in the reply's record is not stored", app().getSharedPreferences("user_pre", 0).contains("yhkl"));
        UserData user = app().getUserData();
        assertEquals("100002", user.yhid);
        assertEquals("lisi", user.yhzcm);
        assertEquals("GR", user.yhxl);
        assertEquals("李四", user.nsrmc);
        assertEquals("10115000000000000003", user.djxh);
        assertTrue(app().sharedUtils.isLoggedIn());
    }

    @Test
    public void authTypeOfEachNameDecidesCodeRowAndCheck() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View codeRow = a.findViewById(R.id.ll_verification);
        enterName(a, "lisi");
        waitFor(() -> codeRow.getVisibility() == View.VISIBLE);

        enterName(a, "zhangsan");
        // This name logs in by password only, so the code row hides and a wrong password is
        // refused on the server's answer.
        waitFor(() -> codeRow.getVisibility() == View.GONE);
        type(a, R.id.edUserPass, "wrong");
        click(a.findViewById(R.id.loginBtn));
        waitForToast("用户名或密码错误");
        assertFalse(a.isFinishing());
        assertFalse(app().isLoggedIn());

        enterName(a, "nobody");
        waitForToast("用户不存在");
    }

    @Test
    public void loginRefusesMissingInput() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = a.findViewById(R.id.loginBtn);
        click(login);
        assertEquals("请先获取登录方式", latestToast());
        enterName(a, "");
        assertEquals("请输入用户名", latestToast());
        click(a.findViewById(R.id.rbtn_dw));
        assertEquals("单位用户相关业务暂未开通，敬请期待！", latestToast());
        // Refusing the unit option leaves the personal option checked.
        assertTrue(((RadioButton) a.findViewById(R.id.rbtn_gr)).isChecked());

        enterName(a, "lisi");
        waitFor(() -> a.findViewById(R.id.ll_verification).getVisibility() == View.VISIBLE);
        click(login);
        assertEquals("请输入密码", latestToast());
        type(a, R.id.edUserName, "");
        click(login);
        assertEquals("请输入用户名", latestToast());
        // The toast expected next has the same text as the one already shown, so resetting makes
        // the assertion prove that tapping the code button raised it.
        ShadowToast.reset();
        click(a.findViewById(R.id.tvVerification));
        assertEquals("请输入用户名", latestToast());
    }

    @Test
    public void changePasswordThenLoginWithNewOne() {
        loggedInAs("zhangsan");
        UpdatePassActivity a = Robolectric.buildActivity(UpdatePassActivity.class).setup().get();
        assertTrue(texts(a).contains("zhangsan"));
        type(a, R.id.edUserOldPass, "Zs123456");
        type(a, R.id.edUserPass, "New654321");
        type(a, R.id.edUserPass2, "New654321");
        click(a.findViewById(R.id.btn_modify));
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", latestToast());
        // A changed password logs the user out, and the screen goes on to the login screen.
        assertFalse(app().isLoggedIn());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Dialog before = ShadowDialog.getLatestDialog();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        enterName(login, "zhangsan");
        type(login, R.id.edUserPass, "New654321");
        // Login is refused with 请先获取登录方式 until the name lookup has answered, as
        // loginRefusesMissingInput shows. So the click waits for that reply.
        waitForReply(before);
        click(login.findViewById(R.id.loginBtn));
        waitFor(login::isFinishing);
        assertEquals("100001", app().getUserData().yhid);
    }

    @Test
    public void changePasswordRefusals() {
        loggedInAs("zhangsan");
        UpdatePassActivity a = Robolectric.buildActivity(UpdatePassActivity.class).setup().get();
        View modify = a.findViewById(R.id.btn_modify);
        click(modify);
        assertEquals("请输入原密码", latestToast());
        type(a, R.id.edUserOldPass, "bad");
        click(modify);
        assertEquals("请输入新密码", latestToast());
        type(a, R.id.edUserPass, "New654321");
        click(modify);
        assertEquals("请再次输入新密码", latestToast());
        type(a, R.id.edUserPass2, "Other1");
        click(modify);
        assertEquals("两次新密码输入不一致！", latestToast());

        type(a, R.id.edUserPass2, "New654321");
        click(modify);
        waitForToast("原密码错误");
        assertFalse(a.isFinishing());
        assertTrue(app().isLoggedIn());
        // A wrong old password keeps the session and leaves the stored password unchanged.
        assertEquals("Zs123456", SERVER.data().user("zhangsan").getString("pwd"));
    }

    @Test
    public void changeIdentityToCompany() {
        loggedInAs("zhangsan");
        ChangeIdActivity a = Robolectric.buildActivity(ChangeIdActivity.class).setup().get();
        Spinner spinner = (Spinner) a.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter().getCount() == 1);
        assertTrue(texts(a).toString(), texts(a).contains("类别：自然人"));

        click(a.findViewById(R.id.rbtn_nsr));
        assertEquals(1, spinner.getAdapter().getCount());
        // This lets the spinner lay out its selected view before it is read.
        idle();
        assertEquals("重庆示例科技有限公司", ((TextView) spinner.getSelectedView().findViewById(R.id.spinner_item_label)).getText().toString());
        click(a.findViewById(R.id.btn_change));
        waitFor(a::isFinishing);
        UserData user = app().getUserData();
        assertEquals("重庆示例科技有限公司", user.nsrmc);
        assertEquals("10215000000000000002", user.djxh);
        assertEquals("DW", user.yhxl);
        assertEquals("100001", user.yhid);
        assertEquals("zhangsan", user.yhzcm);
    }

    @Test
    public void changeIdentityKindsFilterAndEmptyChoice() {
        loggedInAs("zhangsan");
        ChangeIdActivity a = Robolectric.buildActivity(ChangeIdActivity.class).setup().get();
        Spinner spinner = (Spinner) a.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter().getCount() == 1);

        click(a.findViewById(R.id.rbtn_xm));
        idle();
        assertEquals("示例大厦建设项目", ((TextView) spinner.getSelectedView().findViewById(R.id.spinner_item_label)).getText().toString());

        click(a.findViewById(R.id.rbtn_kqjy));
        // A kind with no identities empties the spinner. Changing is then refused and the current
        // identity stays.
        assertEquals(0, spinner.getAdapter().getCount());
        click(a.findViewById(R.id.btn_change));
        assertEquals("请选择", latestToast());
        assertFalse(a.isFinishing());
        assertEquals("张三", app().getUserData().nsrmc);
    }
}

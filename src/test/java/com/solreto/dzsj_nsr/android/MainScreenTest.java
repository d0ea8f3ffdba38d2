package com.solreto.dzsj_nsr.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TabHost;

import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.MainActivity;
import com.solreto.dzsj_nsr.android.activity.home.ChangeIdActivity;
import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.activity.login.UpdatePassActivity;
import com.solreto.dzsj_nsr.android.view.AutoScaleTextView;
import com.solreto.dzsj_nsr.android.view.MyAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new version's main screen: drawer, logout, version check and download, skin, leaving with back twice.
 */
public class MainScreenTest extends AppTestBase {

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen raises an AlertDialog at start. newerVersionAtStartDownloadsTheApk shows
        // it offers version 1.1, and tests wait for it before acting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return main;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the assertions.
        idle();
    }

    @Test
    public void drawerShowsUserAndLogsOutAfterConfirm() {
        loggedInAs("zhangsan");
        MainActivity main = startMain();
        assertEquals("zhangsan", text(main, R.id.tv_user_id));
        assertEquals("张三", text(main, R.id.tv_user_name));

        click(main.findViewById(R.id.tv_loginout));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否退出账号？"));
        confirm();
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertEquals("未登录", text(main, R.id.tv_user_id));
        assertTrue(texts(main).contains("纳税人：未登录"));
        // Logging out from the drawer also opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCellZeroLogsOutAndDrawerItemsNeedLogin() {
        loggedInAs("zhangsan");
        MainActivity main = startMain();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("注销"));
        pastClickGuard();
        // The view is null: cell 0's click is handled by position alone.
        grid.performItemClick(null, 0, 0);
        confirm();
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertEquals("未登录", text(main, R.id.tv_user_id));
        // Drops the login start caused by the logout, so the loop below sees only its own starts.
        shadowOf(main).clearNextStartedActivities();

        // While logged out, both drawer items lead to login with a toast instead of their screens.
        for (int id : new int[]{R.id.tv_update_pass, R.id.tv_change_id}) {
            click(main.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录", latestToast());
        }
        loggedInAs("zhangsan");
        click(main.findViewById(R.id.tv_update_pass));
        assertEquals(UpdatePassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tv_change_id));
        assertEquals(ChangeIdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionAtStartDownloadsTheApk() {
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1.1"));
        confirm();
        // The main screen finishes once the apk is downloaded and the install view starts.
        waitFor(main::isFinishing);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(install.getData().getPath());
        assertEquals("dzsj_nsr.apk", apk.getName());
        // The full 64 KiB length shows the whole file was written, not just part of it.
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void moreTabSaysUpToDateWhenNoNewerVersion() {
        // Lowers the served version so the check on the More tab finds nothing newer.
        SERVER.data().file("versions").getJSONObject("NSR").put("version_code", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idle();
        assertEquals("更多", text(main, R.id.toolbar_title));
        click(main.findViewById(R.id.tv_version));
        waitFor(() -> "您当前版本为最新版".equals(latestToast()));
    }

    @Test
    public void skinChangesBackgroundAndBackTwiceLeavesAndClearsLogin() {
        loggedInAs("zhangsan");
        MainActivity main = startMain();
        // The start-up version dialog is dismissed before the background is measured.
        ShadowDialog.getLatestDialog().dismiss();
        android.graphics.drawable.Drawable before = main.getWindow().getDecorView().getBackground();
        click(main.findViewById(R.id.tv_change_bg));
        assertNotEquals(before, main.getWindow().getDecorView().getBackground());

        // The first back press only warns. The second finishes the screen and clears the login.
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.getInstance().isLoggedIn());
    }

    /** The app's own alert takes its buttons before it shows; the scaling text fits each new text anew. */
    @Test
    public void ownAlertTakesButtonsBeforeShowAndScalingTextRefitsEachText() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the button lambda can count its clicks.
        int[] sure = {0};
        MyAlertDialog alert = new MyAlertDialog(a);
        alert.setMessage("是否退出账号？");
        alert.setPositiveButton("确定", (d, which) -> sure[0]++);
        alert.setNegativeButton("取消", null);
        alert.show();
        assertTrue(texts(alert.getWindow().getDecorView()).containsAll(Arrays.asList("是否退出账号？", "取消", "确定")));
        tap(alert.getWindow().getDecorView(), "确定");
        assertEquals(1, sure[0]);
        assertFalse(alert.isShowing());

        AutoScaleTextView text = new AutoScaleTextView(a);
        // A 10 px width, so the long text cannot keep the short text's size.
        text.layout(0, 0, 10, 50);
        text.setText("短");
        float fitted = text.getTextSize();
        text.setText("一段放不下的很长的文字");
        assertTrue(text.getTextSize() < fitted);
        // The shrink is not kept: the short text returns to its first fitted size.
        text.setText("短");
        assertEquals(fitted, text.getTextSize(), 0.01f);
    }
}

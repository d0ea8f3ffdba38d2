package com.solreto.dzsj_nsr.android;

import android.content.Intent;

import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.MainActivity;
import com.solreto.dzsj_nsr.android.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherLeadsToMainScreenWithFourTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances 3000 ms so the welcome screen's delayed start of the main screen and its own
        // finish both run.
        idle(3000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Built from the welcome screen's intent so the main screen gets what it was started with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> texts = texts(main);
        // The four tab labels and the logged-out drawer texts must all be present on first show.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("首页", "消息", "涉税信息", "更多", "未登录", "换肤", "修改密码")));
        assertTrue(texts.contains("重庆地税电子税务局"));
    }
}

package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.model.UserData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server for the run, the app pointed at it, fresh data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("dzsj.server", SERVER.base());
    }

    @Before
    public void resetServerData() {
        SERVER.reset();
    }

    /** Runs the main looper until the condition holds (async replies arrive on other threads), at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of the activity's view tree, leaving out what is GONE. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Stores the stand-in's user as the new version's login leaves it: the taxpayer record plus yhid, yhzcm, yhxl. */
    public static void loggedInAs(String yhzcm) {
        JSONObject user = SERVER.data().user(yhzcm);
        UserData data = JSON.parseObject(SERVER.data().taxpayer(user.getString("djxh")).toJSONString(), UserData.class);
        data.yhid = user.getString("yhid");
        data.yhzcm = yhzcm;
        data.yhxl = user.getString("yhxl");
        MyApplication.getInstance().saveUserData(data);
    }

    /** Waits out the app's double-click guard (500 ms), on the real clock and the looper's. */
    public static void pastClickGuard() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    public static void click(View view) {
        pastClickGuard();
        view.performClick();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

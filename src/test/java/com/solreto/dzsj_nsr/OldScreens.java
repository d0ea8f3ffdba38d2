package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.LoginActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.service.UUserService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the old version's tests: its tab screens under Robolectric, starting screens and tapping what they show.
 */
public abstract class OldScreens extends AppTestBase {

    /** Robolectric's TabActivity hands out a detached TabHost: use the one of the layout, as on a device. */
    @Implements(TabActivity.class)
    public static class LayoutTabHost extends ShadowActivityGroup {
        @RealObject
        TabActivity real;

        @Implementation
        protected TabHost getTabHost() {
            return (TabHost) real.findViewById(android.R.id.tabhost);
        }
    }

    /** Robolectric can't run a LocalActivityManager: a tab's screen is created as its own activity and its window shown in the tab. */
    @Implements(LocalActivityManager.class)
    public static class TabScreens {
        private final Map<String, Activity> screens = new HashMap<String, Activity>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            current = screens.get(id);
            if (current == null) {
                current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create().start().resume().get();
                screens.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    /** The screen the intent names, started. */
    public static Activity open(Intent intent) {
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen started, waiting for it. */
    public static Intent started() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The same, which must be of cls. */
    public static Intent started(Class<?> cls) {
        Intent intent = started();
        assertStarted(cls, intent);
        return intent;
    }

    public static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** The device's network on or off, as the screens' isNetworkAvailable sees it. */
    public static void network(boolean on) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Clicks the grid's item showing label. */
    public static void tapItem(GridView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(label)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Picks the item containing text from the list dialog the field opens. */
    public static void choose(Activity a, int field, String text) {
        a.findViewById(field).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() > 0);
        shadowOf(list).clickFirstItemContainingText(text);
    }

    /** The handle server's session (its LOGIN), which USERCENTER_3, the pools and the check records read. */
    public static void handleLogin(String yhzcm, String pwd) {
        assertTrue(UUserService.getService().login(yhzcm, pwd, true).isState());
    }

    /** Types the name on the login screen and leaves the field. */
    public static void enterName(LoginActivity a, String name) {
        a.findViewById(R.id.user_name).requestFocus();
        type(a, R.id.user_name, name);
        a.findViewById(R.id.et_psd).requestFocus();
    }

    /** The points ledger of sign-in and the member center (center.json scores). */
    public static JSONArray ledger() {
        JSONObject f = SERVER.data().file("center");
        if (f.getJSONArray("scores") == null) {
            f.put("scores", new JSONArray());
        }
        return f.getJSONArray("scores");
    }

    public static int points(String yhid) {
        int sum = 0;
        for (Object o : ledger()) {
            if (yhid.equals(((JSONObject) o).getString("u_id"))) {
                sum += ((JSONObject) o).getIntValue("score");
            }
        }
        return sum;
    }
}

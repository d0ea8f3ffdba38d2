package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts a declared screen (-Dactivity, default the launcher) with -Dextras=k=v,k=v
 * against the stand-in server, follows the screens it opens, and prints what the screen reached shows.
 */
public class AppRunner extends AppTestBase {

    @Test
    public void run() throws Exception {
        String name = System.getProperty("activity", "activity.WelcomeActivity");
        Class<? extends Activity> cls = Class.forName(name.startsWith("com.") ? name : "com.solreto.dzsj_nsr.android." + name).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (kv.contains("=")) {
                String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                if (v.matches("-?\\d{1,9}")) {
                    intent.putExtra(k, Integer.parseInt(v));
                } else {
                    intent.putExtra(k, v);
                }
            }
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 5; i++) {
            settle();
            next = shadowOf(activity).getNextStartedActivity();
            if (!activity.isFinishing() || next == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = null;
        }
        settle();
        System.out.println("== screen: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (next != null) {
            System.out.println("== opened over it: " + next.getComponent().getClassName());
        }
        System.out.println("== latest toast: " + latestToast());
    }

    /** Lets timers run and async replies arrive for about two seconds. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}

package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.model.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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

    @After
    public void noCameraPicture() {
        System.clearProperty("stub.camera.image");
    }

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (async replies arrive on other threads), at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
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

    /** The visible view showing exactly text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row, menu item or button showing text (or the clickable view holding it). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Stores the stand-in's user as the new version's login leaves it: the taxpayer record plus yhid, yhzcm, yhxl. */
    public static void loggedInAs(String yhzcm) {
        loggedInAs(yhzcm, SERVER.data().user(yhzcm).getString("yhxl"));
    }

    /** The same with the kind yhxl; the old version's copy in memory is dropped, so it reads the store (user_pre) too. */
    public static void loggedInAs(String yhzcm, String yhxl) {
        JSONObject user = SERVER.data().user(yhzcm);
        UserData data = JSON.parseObject(SERVER.data().taxpayer(user.getString("djxh")).toJSONString(), UserData.class);
        data.yhid = user.getString("yhid");
        data.yhzcm = yhzcm;
        data.yhxl = yhxl;
        app().saveUserData(data);
        app().user = null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits out the app's double-click guard (500 ms), on the real clock and the looper's. */
    public static void pastClickGuard() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle(600);
    }

    public static void click(View view) {
        pastClickGuard();
        view.performClick();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the latest toast, plain or with the app's own view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() == null ? latestToast() : String.join("", texts(t.getView()));
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void assertBackground(Activity a, int id, int drawable) {
        assertSame(a.getResources().getDrawable(drawable).getConstantState(), a.findViewById(id).getBackground().getConstantState());
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen started next, which must be of cls, set up. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts each row of the list shows. */
    public static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<List<String>>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** Each row's texts joined by a space, as the list binds them. */
    public static List<String> lines(ListView list) {
        List<String> out = new ArrayList<String>();
        for (List<String> row : rows(list)) {
            out.add(String.join(" ", row));
        }
        return out;
    }

    /** Picks a date in the date dialog opened by the field. */
    public static void pick(Dialog dialog, int field, int year, int month, int day) {
        click(dialog.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The camera stand-in's frame shows a QR code of text (cleared after each test). */
    public static void cameraShows(String text) throws Exception {
        File picture = File.createTempFile("qrcode", ".png");
        picture.deleteOnExit();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(img, "png", picture);
        System.setProperty("stub.camera.image", picture.getAbsolutePath());
    }
}

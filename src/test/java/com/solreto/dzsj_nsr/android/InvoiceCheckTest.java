package com.solreto.dzsj_nsr.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.MainActivity;
import com.solreto.dzsj_nsr.android.activity.home.WebviewActivity;
import com.solreto.dzsj_nsr.android.activity.invoice.AttentionActivity;
import com.solreto.dzsj_nsr.android.activity.invoice.CaptureResultActivity;
import com.solreto.dzsj_nsr.android.activity.invoice.EditCheckActivity;
import com.solreto.dzsj_nsr.android.view.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发票查验 by typing and by scanning, 查验须知, and the home grid's web pages, against the stand-in invoice server.
 */
public class InvoiceCheckTest extends AppTestBase {
    /**
     * The comma fields hold the same code 150001620410, number 00123456 and amount 1280.00 as the
     * typed case, so scanning and typing reach the same invoice and picture.
     */
    private static final String QR_NORMAL = "01,04,150001620410,00123456,1280.00,20261120,12345678901234567890,A1B2";

    /** Home cell 5's dialog on the main screen. */
    private static Dialog openCheckDialog(MainActivity main) {
        // Every grid and list item click in these tests comes after pastClickGuard.
        pastClickGuard();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview);
        // Cell 5's dialog is the choice point: confirm leads to typing, cannel leads to scanning.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the four fields without pressing check, so each test decides what happens next.
     */
    private static EditCheckActivity typed(String code, String no, String payer, String money) {
        EditCheckActivity a = Robolectric.buildActivity(EditCheckActivity.class).setup().get();
        type(a, R.id.invoice_code, code);
        type(a, R.id.invoice_no, no);
        type(a, R.id.payer, payer);
        type(a, R.id.money, money);
        return a;
    }

    /** The result screen once the invoice server answered. */
    private static CaptureResultActivity result(Intent intent) {
        // Waits for either a filled invoice code or a visible error text, so the same helper
        // serves found and unknown invoices.
        CaptureResultActivity a = Robolectric.buildActivity(CaptureResultActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_invoice_code)).length() > 0
                || a.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        return a;
    }

    private static CaptureResultActivity scanned(String qr) {
        // type 1 marks a scanned result. The typed check starts the result screen with type 2.
        return result(new Intent(RuntimeEnvironment.getApplication(), CaptureResultActivity.class).putExtra("result", qr).putExtra("type", 1));
    }

    private static void assertStatus(Activity a, int drawable) {
        assertBackground(a, R.id.iv_invoice_status, drawable);
    }

    @Test
    public void typedKnownInvoiceShowsItsFields() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openCheckDialog(main).findViewById(R.id.confirm));
        EditCheckActivity edit = next(EditCheckActivity.class);
        type(edit, R.id.invoice_code, "150001620410");
        type(edit, R.id.invoice_no, "00123456");
        type(edit, R.id.payer, "张三");
        type(edit, R.id.money, "1280");
        click(edit.findViewById(R.id.btn_check));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 2 means typed. scannedCodeIsDecodedAndChecked expects 1 for the scanned path.
        assertEquals(2, intent.getIntExtra("type", 0));
        CaptureResultActivity a = result(intent);
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("发票信息", "150001620410", "00123456", "\uffe51280.00",
                "张三", "重庆示例科技有限公司", "2026-11-20")));
        // A typed check never shows the first-check time. Only scans of an already checked invoice
        // do.
        assertEquals(View.GONE, a.findViewById(R.id.tv_invoice_first_time).getVisibility());
        assertStatus(a, R.drawable.invoice_normal_no_2);
    }

    @Test
    public void emptyFieldsAreRefusedOneByOne() {
        // Each case leaves exactly one field empty, in field order. An amount of a single space is
        // refused like an empty one.
        String[][] cases = {{"", "1", "p", "1", "请输入发票代码"}, {"1", "", "p", "1", "请输入发票号码"},
                {"1", "1", "", "1", "请输入付款方名称"}, {"1", "1", "p", " ", "请输入开票金额"}};
        for (String[] c : cases) {
            EditCheckActivity a = typed(c[0], c[1], c[2], c[3]);
            click(a.findViewById(R.id.btn_check));
            assertEquals(c[4], latestToast());
            // A refused check must not start the result screen.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void differentAmountIsShownAsDiscrepancy() {
        // 1290.00 is typed against the server's 1280.00. The screen keeps the server's amount,
        // adds a prompt and shows the discrepancy picture.
        EditCheckActivity edit = typed("150001620410", "00123456", "张三", "1290.00");
        click(edit.findViewById(R.id.btn_check));
        CaptureResultActivity a = result(shadowOf(edit).getNextStartedActivity());
        assertEquals("请核对查验出的发票信息与票面信息是否一致", text(a, R.id.prompt_message));
        assertEquals("\uffe51280.00", text(a, R.id.tv_invoice_money));
        assertStatus(a, R.drawable.invoice_discrepancy);
    }

    @Test
    public void unknownInvoiceShowsTheServersInfo() {
        EditCheckActivity edit = typed("150001620410", "99999999", "张三", "10");
        click(edit.findViewById(R.id.btn_check));
        CaptureResultActivity a = result(shadowOf(edit).getNextStartedActivity());
        assertEquals("未查询到该发票信息，请核对发票代码和号码", text(a, R.id.error_text));
        // For an unknown invoice, the table and the status picture both stay hidden and only the
        // error text shows.
        assertEquals(View.GONE, a.findViewById(R.id.tl_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_invoice_status).getVisibility());
    }

    @Test
    public void scannedCodeIsDecodedAndChecked() throws Exception {
        // Set before the capture screen is built, so it decodes QR_NORMAL as soon as it is set up.
        cameraShows(QR_NORMAL);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(openCheckDialog(main).findViewById(R.id.cannel));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture screen finishes on its own once the frame decodes. It hands back the text
        // under codedContent.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent decoded = shadowOf(capture).getResultIntent();
        assertEquals(QR_NORMAL, decoded.getStringExtra("codedContent"));

        // The decoded result is delivered to the main screen by hand, since each activity here is
        // built on its own.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, decoded);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QR_NORMAL, intent.getStringExtra("result"));
        assertEquals(1, intent.getIntExtra("type", 0));
        CaptureResultActivity a = result(intent);
        assertTrue(texts(a).containsAll(Arrays.asList("150001620410", "00123456", "\uffe51280.00")));
        assertStatus(a, R.drawable.invoice_normal_no_2);
    }

    @Test
    public void statusPictureFollowsInvoiceState() {
        // Numbers 00123457, 00123458 and 00123459 map to normal_yes, invalid and rush_red.
        Object[][] cases = {{"00123457", R.drawable.invoice_normal_yes}, {"00123458", R.drawable.invoice_invalid},
                {"00123459", R.drawable.invoice_rush_red}};
        for (Object[] c : cases) {
            assertStatus(scanned("01,04,150001620410," + c[0] + ",1.00,20261001,0,X"), (Integer) c[1]);
        }
        // An i_fpzt of -1 turns 00123458 from invalid into a discrepancy. The change holds for the
        // rest of this test.
        SERVER.data().find("invoices", "i_fphm", "00123458").put("i_fpzt", -1);
        assertStatus(scanned("01,04,150001620410,00123458,99.00,20260915,0,X"), R.drawable.invoice_discrepancy);
        CaptureResultActivity checked = scanned("01,04,150001620410,00123457,560.00,20261008,0,X");
        // 00123457 has been checked before, so its scan shows the first-check time.
        assertEquals("2026-10-09 14:32:10", text(checked, R.id.tv_invoice_first_time));

        // A different code, 250001620411, belongs to an issuer listed as abnormal. It gets the
        // warning picture and prompt.
        CaptureResultActivity warned = scanned("01,04,250001620411,00880001,2000.00,20261102,0,X");
        assertStatus(warned, R.drawable.invoice_normal_warn);
        assertEquals("该发票开具方已被列为异常户，请谨慎使用", text(warned, R.id.prompt_message));

        // The same invoice 00123457 typed instead of scanned shows normal_no_2 and the standard
        // prompt, with no time row.
        EditCheckActivity edit = typed("150001620410", "00123457", "李四", "560");
        click(edit.findViewById(R.id.btn_check));
        CaptureResultActivity typedChecked = result(shadowOf(edit).getNextStartedActivity());
        assertStatus(typedChecked, R.drawable.invoice_normal_no_2);
        assertEquals(typedChecked.getString(R.string.capiture_message), text(typedChecked, R.id.prompt_message));
        assertEquals(View.GONE, typedChecked.findViewById(R.id.tv_invoice_first_time).getVisibility());
        assertEquals(View.GONE, typedChecked.findViewById(R.id.check_time_line).getVisibility());
    }

    /** The page starts a download of url: it opens in the viewer for it. */
    private static void assertOpensDownload(Activity a, String url) {
        // Fires the WebView's download listener directly, with mime type application/pdf and
        // length 0.
        shadowOf((WebView) a.findViewById(R.id.webview)).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void precautionsOpenFromTheTypingScreen() {
        EditCheckActivity edit = Robolectric.buildActivity(EditCheckActivity.class).setup().get();
        click(edit.findViewById(R.id.check_care));
        AttentionActivity a = next(AttentionActivity.class);
        assertTrue(texts(a).contains("注意事项"));
        assertEquals("https://www.tax-service.example/res/apk/html/input_check_precautions.html",
                shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertOpensDownload(a, "https://www.tax-service.example/res/apk/html/precautions.pdf");
    }

    @Test
    public void webPageCellOpensItsTitleAndUrlAndOnlyBackLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pastClickGuard();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(9), 9, 9);
        WebviewActivity a = next(WebviewActivity.class);
        assertTrue(texts(a).contains("纳税人学堂"));
        assertEquals("http://www.cq-l-tax.gov.cn/nsrxx/nsrzjbm/pages/nsrbmxx.jsp",
                shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertOpensDownload(a, "https://www.cq-l-tax.gov.cn/nsrxx/nsrzjbm/pages/nsrbm.pdf");

        // Any key other than back must leave the page open.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}

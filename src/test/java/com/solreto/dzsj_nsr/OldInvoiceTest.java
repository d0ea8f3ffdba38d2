package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.QRCode;
import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.android.AddBusinessActivity;
import com.solreto.dzsj_nsr.android.BusinessActivity;
import com.solreto.dzsj_nsr.android.CaptureActivity;
import com.solreto.dzsj_nsr.android.CheckActivity;
import com.solreto.dzsj_nsr.android.HistoryActivity;
import com.solreto.dzsj_nsr.android.InvoiceInfoShowActivity;
import com.solreto.dzsj_nsr.android.LemiActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.ShowBusinessActivity;
import com.solreto.dzsj_nsr.db.DBHelper;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.UInvoice;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old version's invoice scan and typed check, donation, check history and payer v-cards, against the stand-in handle server.
 */
public class OldInvoiceTest extends OldScreens {
    /**
     * Eight comma-separated fields. The third and fourth (150001620410, 00123456) pick the
     * invoice, the fifth (1280.00) is the amount shown, and the sixth (20261120) is shown as
     * 2026-11-20.
     */
    private static final String QR_NORMAL = "01,04,150001620410,00123456,1280.00,20261120,12345678901234567890,A1B2";

    /** The camera stand-in's frame shows a QR code of text; the capture screen decodes it and opens the result. */
    private static Intent scan(String text) throws Exception {
        cameraShows(text);
        CaptureActivity capture = open(CaptureActivity.class);
        // The capture screen closes itself once it has read a frame, so a capture screen still
        // open means nothing was decoded.
        assertTrue(capture.isFinishing());
        // The result screen gets the decoded text through its intent. started() waits because that
        // start may come after open returns.
        return started(InvoiceInfoShowActivity.class);
    }

    /** The result screen once the handle server answered. */
    private static InvoiceInfoShowActivity shown(Intent intent) {
        InvoiceInfoShowActivity a = (InvoiceInfoShowActivity) open(intent);
        // The server's answer comes after open returns. Reading texts before the invoice block
        // turns visible would only see the empty layout.
        waitFor(() -> a.findViewById(R.id.invoice).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Fills the four fields without submitting, so callers can tap 查验 themselves or check how a
     * field filters what is typed.
     */
    private static CheckActivity typed(String code, String no, String payer, String money) {
        CheckActivity a = open(CheckActivity.class);
        type(a, R.id.invoice_code, code);
        type(a, R.id.invoice_no, no);
        type(a, R.id.payer, payer);
        type(a, R.id.money, money);
        return a;
    }

    /**
     * Copies the pixels as ARGB ints with row stride w, the form RGBLuminanceSource takes. A 300
     * by 300 picture gives 90000 ints.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static JSONArray stored(String table) {
        // Tests add and remove rows through this array and expect the server to see the change.
        return SERVER.data().file("oldinvoice").getJSONArray(table);
    }

    /** Scan: a short text asks to scan again without a query; a QR text shows the invoice and its state picture. */
    @Test
    public void scan() throws Exception {
        // "12345" has no comma fields, so it cannot be an invoice. The result screen is started
        // with TYPE CODE and asks for another scan.
        Intent again = scan("12345");
        assertEquals("CODE", again.getStringExtra("TYPE"));
        InvoiceInfoShowActivity a = (InvoiceInfoShowActivity) open(again);
        assertEquals("亲，查验君刚刚没看清，请再扫一次。", text(a, R.id.error_text));
        // On this path the info block is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.invoice_info).getVisibility());

        InvoiceInfoShowActivity b = shown(scan(QR_NORMAL));
        assertTrue(texts(b).containsAll(Arrays.asList("150001620410", "00123456", "1280.00", "张三", "重庆示例科技有限公司", "2026-11-20")));
        assertBackground(b, R.id.invoice_image_state, R.drawable.invoice_normal_no);
        assertTrue(text(b, R.id.demo_text).startsWith("请核对查验出的发票信息与票面信息是否一致"));
    }

    /** Typed check: a wrong-length code is refused; a known invoice is queried by its four fields and shown. */
    @Test
    public void typedCheck() {
        // 11 digits where the code needs 12. The refusal comes before any screen is started.
        CheckActivity bad = typed("15000162041", "00123456", "张三", "1280");
        tap(bad, "查验");
        assertEquals("请输入正确位数的发票代码", latestToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        CheckActivity a = typed("150001620410", "00123456", "张三", "1280");
        tap(a, "查验");
        Intent intent = started(InvoiceInfoShowActivity.class);
        // TYPE tells the result screen how it was reached: CHECK here, IID from a history row,
        // CODE for an unreadable scan.
        assertEquals("CHECK", intent.getStringExtra("TYPE"));
        InvoiceInfoShowActivity b = shown(intent);
        assertTrue(texts(b).containsAll(Arrays.asList("150001620410", "00123456", "1280.00", "张三", "重庆示例科技有限公司")));
        // Typed results drop the check time entirely (GONE).
        assertEquals(View.GONE, b.findViewById(R.id.check_time).getVisibility());
        assertTrue(text(b, R.id.demo_text).startsWith("1、输入查验不纳入发票查验抽奖系统。"));
    }

    /** Back on a typed check's result before any answer (offline) returns to the typing screen with the fields kept. */
    @Test
    public void typedCheckBackWithoutAnswer() {
        tap(typed("150001620410", "00123456", "张三", "1280"), "查验");
        Intent intent = started(InvoiceInfoShowActivity.class);
        // Offline before opening, the query never answers, so back is pressed while the screen
        // still waits.
        offline(true);
        InvoiceInfoShowActivity b = (InvoiceInfoShowActivity) open(intent);
        press(b, KeyEvent.KEYCODE_BACK);
        assertTrue(b.isFinishing());
        // Back restarts the typing screen rather than only finishing, and the typed code comes
        // back in it.
        Activity again = open(started(CheckActivity.class));
        assertEquals("150001620410", text(again, R.id.invoice_code));
    }

    /** The typing rules: each field's check in order, and the amount kept to two decimals and nine characters. */
    @Test
    public void typedCheckRules() {
        // Each case breaks exactly one field, in field order: empty code, 13-digit code, empty
        // number, 7-digit number, empty payer, empty amount. The toast must name that field.
        String[][] cases = {{"", "00123456", "张三", "1", "请输入发票代码"}, {"1500016204101", "00123456", "张三", "1", "请输入正确位数的发票代码"},
                {"150001620410", "", "张三", "1", "请输入发票号码"}, {"150001620410", "0012345", "张三", "1", "请输入正确位数的发票号码"},
                {"150001620410", "00123456", "", "1", "请输入付款方名称"}, {"150001620410", "00123456", "张三", "", "请输入开票金额"}};
        for (String[] c : cases) {
            CheckActivity a = typed(c[0], c[1], c[2], c[3]);
            tap(a, "查验");
            assertEquals(c[4], latestToast());
            // No refused case may start the result screen.
            assertNull(shadowOf(app()).peekNextStartedActivity());
        }
        CheckActivity a = open(CheckActivity.class);
        // Filtering while typing: 12.345 becomes 12.34 (two decimals), 0123 becomes 123 (leading
        // zero dropped), ten digits are cut to nine, and a lone dot is cleared.
        String[][] money = {{"12.345", "12.34"}, {"0123", "123"}, {"1234567890", "123456789"}, {".", ""}};
        for (String[] m : money) {
            type(a, R.id.money, m[0]);
            assertEquals(m[1], text(a, R.id.money));
        }
    }

    /** INVOICE_CHECK_STATE: each state's picture and colour, an already-checked normal invoice, a warning, an unknown invoice. */
    @Test
    public void stateMapping() throws Exception {
        // Only the invoice number changes between cases: 00123457 gives normal_yes, 00123458
        // invalid, 00123459 rush_red, each with its own colour on the number text.
        Object[][] cases = {{"00123457", R.drawable.invoice_normal_yes, R.color.invoice_normal}, {"00123458", R.drawable.invoice_invalid, R.color.invoice_invalid},
                {"00123459", R.drawable.invoice_rush_red, R.color.invoice_rush_red}};
        for (Object[] c : cases) {
            InvoiceInfoShowActivity a = shown(scan("01,04,150001620410," + c[0] + ",0,20260101,1,A"));
            assertBackground(a, R.id.invoice_image_state, (Integer) c[1]);
            assertEquals(a.getResources().getColor((Integer) c[2]), ((TextView) a.findViewById(R.id.fphm_text)).getCurrentTextColor());
        }
        // 00123457 again, now with amount and date, gives the already-checked-by-others text
        // instead of the usual notice.
        InvoiceInfoShowActivity checked = shown(scan("01,04,150001620410,00123457,560.00,20261008,1,A"));
        assertEquals("该发票已被他人有效查验。", text(checked, R.id.demo_text));

        UInvoice u = new UInvoice();
        u.setI_fpzt(1);
        // i_fpzt 1 alone gives state 5. Marking the first valid check turns it into 1.
        assertEquals(5, u.get_state());
        u.setFirstValidCheck(true);
        assertEquals(1, u.get_state());

        // Another code, 250001620411, whose issuer is listed as abnormal: warn picture and warning
        // text.
        InvoiceInfoShowActivity warn = shown(scan("01,04,250001620411,00880001,2000.00,20261102,1,A"));
        assertBackground(warn, R.id.invoice_image_state, R.drawable.invoice_normal_warn);
        assertEquals("该发票开具方已被列为异常户，请谨慎使用", text(warn, R.id.demo_text));

        // Number 99999999 is not known, so the error text shows and the bottom bar is GONE.
        InvoiceInfoShowActivity unknown = shown(scan("01,04,150001620410,99999999,1,20260101,1,A"));
        assertEquals("未查询到该发票信息，请核对发票代码和号码", text(unknown, R.id.error_text));
        assertEquals(View.GONE, unknown.findViewById(R.id.bottom).getVisibility());
    }

    /** Donate from the result: the organisations are listed, one is chosen, the invoice is donated and 捐赠 is hidden. */
    @Test
    public void donate() throws Exception {
        InvoiceInfoShowActivity show = shown(scan(QR_NORMAL));
        tap(show, "捐赠");
        // 捐赠 starts the donate screen for a result. It is checked by class name only.
        Intent intent = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals("com.solreto.dzsj_nsr.android.DonateActivity", intent.getComponent().getClassName());
        Activity d = open(intent);
        ListView list = (ListView) d.findViewById(R.id.list);
        // Rows are clicked by index, so all three must be laid out first.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(d).containsAll(Arrays.asList("发票代码:150001620410", "发票号码:00123456", "重庆市慈善总会", "重庆市红十字会")));
        // Row 1 chooses organisation C002, as the stored donation confirms.
        list.getChildAt(1).performClick();
        assertTrue(texts(d).contains("谢谢您"));
        tap(d, "捐赠");
        // The confirm dialog appears only after the server's answer, so wait until it holds
        // donate_ok.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.donate_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.donate_ok).performClick();
        assertTrue(d.isFinishing());
        // Result code 2 is what the result screen acts on to hide its 捐赠 button.
        assertEquals(2, shadowOf(d).getResultCode());
        assertEquals("C002", stored("donations").getJSONObject(0).getString("c_code"));
        // 9001 is the server's id for QR_NORMAL's invoice.
        assertEquals("9001", stored("donations").getJSONObject(0).getString("i_id"));

        // A finished screen's result is not delivered here by itself, so it is relayed by hand.
        shadowOf(show).receiveResult(intent, shadowOf(d).getResultCode(), null);
        assertEquals(View.INVISIBLE, show.findViewById(R.id.donate_btn).getVisibility());
    }

    /** Donating with no organisation chosen, or an invoice already donated, shows the server's reason. */
    @Test
    public void donateRefusals() throws Exception {
        InvoiceInfoShowActivity show = shown(scan(QR_NORMAL));
        tap(show, "捐赠");
        Intent intent = shadowOf(show).getNextStartedActivityForResult().intent;
        Activity d = open(intent);
        ListView list = (ListView) d.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 3);
        // No row clicked yet.
        tap(d, "捐赠");
        waitFor(() -> "请选择要捐赠的公益组织".equals(latestToast()));

        // A donation already stored for invoice 9001 makes the server refuse any organisation,
        // here C001 at row 0.
        stored("donations").add(JSON.parseObject("{\"i_id\":\"9001\",\"c_code\":\"C001\"}"));
        list.getChildAt(0).performClick();
        tap(d, "捐赠");
        waitFor(() -> "该发票已捐赠".equals(latestToast()));
        // A refusal keeps the donate screen open.
        assertFalse(d.isFinishing());
    }

    /** Check history: the first page of the user's checks with the total score; a row shows that invoice. */
    @Test
    public void history() {
        loggedInAs("zhangsan");
        HistoryActivity a = open(HistoryActivity.class);
        ListView list = a.getListView();
        // A full first page is 20 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        assertEquals("65", text(a, R.id.txt_head));
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).contains("00123457"));

        // A history row opens the result screen by invoice id (TYPE IID) with the bottom bar
        // INVISIBLE.
        shadowOf(list).performItemClick(0);
        Intent intent = started(InvoiceInfoShowActivity.class);
        assertEquals("IID", intent.getStringExtra("TYPE"));
        InvoiceInfoShowActivity b = shown(intent);
        assertTrue(texts(b).containsAll(Arrays.asList("00123457", "李四", "560.00")));
        assertEquals(View.INVISIBLE, b.findViewById(R.id.bottom).getVisibility());

        // With the server's first row gone, a pull down must refetch: the new first row is
        // 00123458.
        SERVER.data().file("oldinvoice").getJSONArray("history").remove(0);
        a.onHeaderRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
        waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("00123458"));
    }

    /** A logged-in member's checks, scanned or typed, are recorded once per invoice: history rows (5 points for a valid invoice, 0 for a void one), the lottery pool (valid ones) and the center's count. */
    @Test
    public void membersChecksAreRecorded() throws Exception {
        // Checks are recorded against the server session, so it is opened before scanning.
        // loggedInAs below serves the app's own screens.
        handleLogin("lisi", "Ls123456");
        shown(scan(QR_NORMAL));
        // The same invoice scanned twice must still give one history row.
        shown(scan(QR_NORMAL));
        shown(scan("01,04,150001620410,00123458,99.00,20260915,1,A"));
        tap(typed("250001620411", "00880001", "张三", "2000"), "查验");
        shown(started(InvoiceInfoShowActivity.class));

        loggedInAs("lisi");
        HistoryActivity history = open(HistoryActivity.class);
        waitFor(() -> history.getListView().getAdapter() != null && history.getListView().getAdapter().getCount() == 3);
        // 10 = 5 for QR_NORMAL + 0 for the void 00123458 + 5 for the typed 00880001.
        assertEquals("10", text(history, R.id.txt_head));
        LemiActivity center = open(LemiActivity.class);
        // The center counts all 4 checks, while history keeps one row per invoice, 3 rows.
        waitFor(() -> text(center, R.id.check_total).equals("查验\t4张"));
        assertEquals("积分\t18", text(center, R.id.score_total));
        assertEquals("总共3张", text(center, R.id.lottery_total));
    }

    /** History paging: more than 20 rows shows the footer, a pull up adds the next page, then there is nothing new; a pull down reloads page 1. */
    @Test
    public void historyPaging() {
        loggedInAs("zhangsan");
        HistoryActivity a = open(HistoryActivity.class);
        ListView list = a.getListView();
        PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        // View id 11 is the footer. It shows because the first page came back full.
        assertEquals(View.VISIBLE, pull.findViewById(11).getVisibility());
        a.onFooterRefresh(pull);
        // The second page adds 3 rows, 23 in all.
        waitFor(() -> list.getAdapter().getCount() == 23);
        a.onFooterRefresh(pull);
        // With no further rows, a toast shows and the footer is hidden.
        assertEquals("暂无新数据", latestToast());
        assertEquals(View.GONE, pull.findViewById(11).getVisibility());
        a.onHeaderRefresh(pull);
        // A pull down reloads page 1 only, back to 20 rows.
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    /** V-cards: the user's list; long press deletes one after 确定; a row shows its card with a QR picture. */
    @Test
    public void vcardListDeleteShow() throws Exception {
        loggedInAs("zhangsan");
        BusinessActivity a = open(BusinessActivity.class);
        ListView list = a.getListView();
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(a).containsAll(Arrays.asList("重庆示例科技有限公司", "张三")));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button (确定) deletes on the server, so the list and the stored table both
        // drop to one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, stored("vcards").size());

        waitFor(() -> list.getChildCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent intent = started(ShowBusinessActivity.class);
        // The remaining row is V002, passed to the card screen as v_id.
        assertEquals("V002", intent.getStringExtra("v_id"));
        Activity s = open(intent);
        waitFor(() -> text(s, R.id.business_code).length() > 0);
        assertTrue(texts(s).containsAll(Arrays.asList("张三", "身份证", "50010119900101123X")));
        Bitmap qr = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.business_qrcode)).getDrawable()).getBitmap();
        // The card's QR picture must decode to text whose QRName is the holder's name.
        assertEquals("张三", QRCode.QRName(decode(qr)));
    }

    /** Adding a v-card: chosen type and number are checked, the card is kept and shown. */
    @Test
    public void vcardAdd() throws Exception {
        loggedInAs("zhangsan");
        BusinessActivity list = open(BusinessActivity.class);
        tap(list, "添加付款单位名片");
        AddBusinessActivity a = (AddBusinessActivity) open(started(AddBusinessActivity.class));
        type(a, R.id.business_unit, "重庆江北示例咨询有限公司");
        type(a, R.id.business_number, "91500000MA5U000005");
        tap(a, "保存");
        // With unit and number filled, a missing type is the first refusal.
        assertEquals("请选择证件类型", latestToast());

        choose(a, R.id.business_type, "营业执照");
        assertEquals("营业执照", text(a, R.id.business_type));
        tap(a, "保存");
        Intent intent = started(ShowBusinessActivity.class);
        // 营业执照 is v_type 3: a String in the intent, an int in the stored row.
        assertEquals("3", intent.getStringExtra("v_type"));
        // Two cards already exist, so the new one is appended at index 2, under the logged-in
        // user's id 100001.
        JSONObject card = stored("vcards").getJSONObject(2);
        assertEquals("100001", card.getString("u_id"));
        assertEquals("重庆江北示例咨询有限公司", card.getString("v_name"));
        assertEquals(3, card.getIntValue("v_type"));

        Activity s = open(intent);
        assertTrue(texts(s).containsAll(Arrays.asList("重庆江北示例咨询有限公司", "营业执照", "91500000MA5U000005")));
        Bitmap qr = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.business_qrcode)).getDrawable()).getBitmap();
        assertEquals("重庆江北示例咨询有限公司", QRCode.QRName(decode(qr)));
    }

    /** The v-card rules: unit and number required, an ID card number is validated, other numbers may not be Chinese. */
    @Test
    public void vcardRules() {
        loggedInAs("zhangsan");
        // The 18-character ID number equals the valid 50010119900101123X except for its last
        // character. "5001011990" has only 10 digits.
        String[][] cases = {{"", "营业执照", "1", "请输入开票单位"}, {"单位", "营业执照", "", "请输入证件号码"},
                {"张三", "身份证", "500101199001011234", "身份证无效，不是合法的身份证号码"}, {"张三", "身份证", "5001011990", "身份证号码长度应该为15位或18位。"},
                {"单位", "营业执照", "编号123", "证件号码不能使用中文"}};
        for (String[] c : cases) {
            AddBusinessActivity a = open(AddBusinessActivity.class);
            type(a, R.id.business_unit, c[0]);
            choose(a, R.id.business_type, c[1]);
            type(a, R.id.business_number, c[2]);
            tap(a, "保存");
            assertEquals(c[3], latestToast());
        }
        // No case may start the card screen or store a card.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertEquals(2, stored("vcards").size());
    }

    /** The local invoice store opens (its tables are made). */
    @Test
    public void invoiceStoreOpens() {
        assertTrue(DBHelper.getDBHelper(app()).getWritableDatabase().isOpen());
    }

    /** Invoice states by their codes: 0 unknown, -1 red-reversed. */
    @Test
    public void invoiceStateCodes() {
        // valueOf takes the numeric code, not the constant's name.
        assertEquals(InterFace.InvoiceState.NULL, InterFace.InvoiceState.valueOf(0));
        assertEquals(InterFace.InvoiceState.KJJE, InterFace.InvoiceState.valueOf(-1));
    }
}

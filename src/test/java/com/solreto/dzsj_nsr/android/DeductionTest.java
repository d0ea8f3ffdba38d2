package com.solreto.dzsj_nsr.android;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.home.PayTaxActivity;
import com.solreto.dzsj_nsr.android.activity.home.TaxDeductionActivity;
import com.solreto.dzsj_nsr.android.activity.home.TaxDeductionCaseActivity;
import com.solreto.dzsj_nsr.android.activity.home.TaxDeductionCaseDetailsActivity;
import com.solreto.dzsj_nsr.android.activity.home.TaxDeductionDetailsActivity;
import com.solreto.dzsj_nsr.android.dialog.CertificateTypeActivity;
import com.solreto.dzsj_nsr.android.dialog.MyLotteryDialogActivity;
import com.solreto.dzsj_nsr.android.model.DzssfxxData;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 扣款: the unpaid list, payment, deduction records and item details, against the stand-in's 示例纳税人.
 */
@Config(qualifiers = "h1200dp") // a tall screen shows every row of these lists
public class DeductionTest extends AppTestBase {
    private static final String DJXH = "10000000000000000001";
    private static final String UNIT = "91500000MA5U000001", PERSON = "zhangsan";
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        // the list screen clears the adapter's static selection when it goes
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Every screen is kept so destroyScreens can tear it down. A screen left alive would carry
        // its static check selection into the next test.
        started.add(c);
        return c.get();
    }

    /** The deduction list of tag 1 (taxes) or 2 (fees), once its items arrived. */
    private TaxDeductionActivity list(int tag, int rows) {
        TaxDeductionActivity a = start(TaxDeductionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaxDeductionActivity.class).putExtra("tag", tag));
        ListView lv = (ListView) a.findViewById(R.id.listview);
        // The adapter fills before the list lays out its rows, and row() reads laid-out children,
        // so both counts must match.
        waitFor(() -> lv.getAdapter().getCount() == rows && lv.getChildCount() == rows);
        return a;
    }

    private static View row(Activity a, int i) {
        idle(200);
        return ((ListView) a.findViewById(R.id.listview)).getChildAt(i);
    }

    private static void check(Activity a, int i) {
        // This clicks the checkbox, which toggles it. A second call on the same row unchecks it.
        row(a, i).findViewById(R.id.cb_select).performClick();
    }

    private static JSONObject stand() {
        return SERVER.data().find("deduction", "djxh", DJXH);
    }

    /** Checks the first two taxes, pays and opens the pay screen. */
    private PayTaxActivity payScreen() {
        TaxDeductionActivity a = list(1, 3);
        check(a, 0);
        check(a, 1);
        a.findViewById(R.id.tv_pay).performClick();
        // The pay screen is built from the intent the list tried to start, so it gets the same
        // extras.
        return start(PayTaxActivity.class, shadowOf(a).getNextStartedActivity());
    }

    private static void pay(PayTaxActivity p, int payType) {
        ((Spinner) p.findViewById(R.id.spinner)).setSelection(payType);
        // This gives the spinner's selection listener time to run before the pay tap.
        idle(200);
        p.findViewById(R.id.tv_taxPay).performClick();
    }

    @Test
    public void taxListShowsUnpaidItemsTotalsTheCheckedAndOpensPayment() {
        TaxDeductionActivity a = list(1, 3);
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("扣税款", "增值税", "商业（17%）", "正常申报", "2016-05-01 至 2016-05-31", "¥1200.00", "企业所得税", "自查补报")));
        assertEquals(View.GONE, a.findViewById(R.id.ll_total).getVisibility());

        check(a, 0);
        check(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_total).getVisibility());
        // Row 0 owes 1200.00 + 12.50 late fee = 1212.50, all taken now. Row 1 owes 800.00, of
        // which 500.00 is taken. That gives 待扣 2012.50, 本次 and 合计 1712.50, and 300.00 left unpaid.
        assertEquals("¥2012.50", text(a, R.id.tv_tax_dkpsPrice));
        assertEquals("合计：  ¥1712.50", text(a, R.id.tv_total_price));

        a.findViewById(R.id.tv_pay).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayTaxActivity.class.getName(), next.getComponent().getClassName());
        // The amount passed on is the 合计, not the 待扣.
        assertEquals(1712.5, next.getDoubleExtra("bckpPrice", 0), 0.001);
        assertEquals(1, next.getIntExtra("isP", 0));
        List<?> chosen = (List<?>) next.getSerializableExtra("list");
        assertEquals("ZS0000000000000000000000000002", ((DzssfxxData) chosen.get(1)).zsuuid);
    }

    @Test
    public void feeListShowsThePeriodsFeesAndItsMenuOpensTheRecords() {
        TaxDeductionActivity a = list(2, 2);
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("扣费款", "教育费附加", "地方教育附加", "¥36.00", "¥24.00")));
        assertFalse(texts.contains("¥18.00")); // a 2014 fee, outside 2015–2016

        check(a, 1);
        a.findViewById(R.id.tv_pay).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DJXH, next.getStringExtra("djxh"));
        assertEquals(24.0, next.getDoubleExtra("dkpPrice", 0), 0.001);

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) a.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_tax_deduction_list, 0);
        assertEquals(TaxDeductionCaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void totalsFollowTheChecks() {
        TaxDeductionActivity a = list(1, 3);
        check(a, 1);
        check(a, 2);
        // 待扣 = se + 滞纳金, 本次 = 扣款 + 扣滞纳金, 未扣 = 待扣 − 本次, 合计 = 本次
        assertEquals("¥884.84", text(a, R.id.tv_tax_dkpsPrice));
        assertEquals("¥584.84", text(a, R.id.tv_tax_bckpPrice));
        assertEquals("¥300.00", text(a, R.id.tv_tax_wkpPrice));
        assertEquals("¥0.84", text(a, R.id.tv_tax_kpznjPrice));
        check(a, 2);
        assertEquals("¥500.00", text(a, R.id.tv_tax_bckpPrice));
        check(a, 1);
        assertEquals(View.GONE, a.findViewById(R.id.ll_total).getVisibility());
    }

    @Test
    public void unitPaysInRealTimeAndLaterReadsShowItPaid() {
        loggedInAs(UNIT);
        PayTaxActivity p = payScreen();
        List<String> texts = texts(p);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("缴款", "¥2012.50", "¥1712.50", "¥300.00", "¥12.50", "合计: ¥1712.50",
                "实时扣款", "中国工商银行重庆分行营业部", "6222020000000001234")));

        pay(p, 0);
        waitForToast("扣款成功");
        assertTrue(p.isFinishing());
        // Of the two paid taxes only the fully paid one leaves the list, so 3 becomes 2.
        assertEquals(2, stand().getJSONArray("taxes").size());

        // the fully paid item is gone, the part-paid one keeps its rest
        TaxDeductionActivity again = list(1, 2);
        assertTrue(texts(again).toString(), texts(again).containsAll(Arrays.asList("企业所得税", "¥300.00", "城市维护建设税")));
        assertFalse(texts(again).contains("¥1200.00"));

        // The new payment adds a third row to this year's two tickets, and the newest record comes
        // first.
        TaxDeductionCaseActivity records = records(3);
        JSONObject paid = stand().getJSONArray("records").getJSONObject(0);
        assertEquals("6222020000000001234", paid.getString("yhzh"));
        assertTrue(texts(records).toString(), texts(records).contains("电子税票号：" + paid.getString("dzsphm")));
        assertTrue(texts(records).contains("¥1712.50"));
    }

    @Test
    public void personPaysFeesByUnionPay() {
        loggedInAs(PERSON);
        TaxDeductionActivity a = list(2, 2);
        check(a, 0);
        a.findViewById(R.id.tv_pay).performClick();
        PayTaxActivity p = start(PayTaxActivity.class, shadowOf(a).getNextStartedActivity());

        pay(p, 1);
        // Choosing UnionPay hides the bank account row.
        assertEquals(View.GONE, p.findViewById(R.id.ll_bank_pay).getVisibility());
        // The array is fetched before the reply. The size check after it holds only if the payment
        // changes this same array rather than replacing it.
        JSONArray fees = stand().getJSONArray("fees");
        waitForToast("扣款成功");
        assertTrue(p.isFinishing());
        assertEquals(2, fees.size());
        JSONObject paid = stand().getJSONArray("records").getJSONObject(0);
        assertEquals(Arrays.asList("1", "36.00", "银联"), Arrays.asList(paid.getString("jklx"), paid.getString("sjje"), paid.getString("yhzh")));
        assertFalse(texts(list(2, 1)).contains("¥36.00"));
    }

    @Test
    public void paymentRouteFollowsTheTaxpayerKind() {
        // a person can't pay in real time: nothing is sent
        loggedInAs(PERSON);
        PayTaxActivity p = payScreen();
        pay(p, 0);
        assertEquals("个人无法实时扣款", latestToast());
        // This idles so a request, had one been sent, would have changed the taxes before the
        // count is checked.
        idle(200);
        assertEquals(3, stand().getJSONArray("taxes").size());

        // a unit may choose UnionPay for taxes: YLKKKFPKSK
        loggedInAs(UNIT);
        pay(p, 1);
        waitForToast("扣款成功");
        assertTrue(p.isFinishing());
        assertEquals(2, stand().getJSONArray("taxes").size());
        JSONObject paid = stand().getJSONArray("records").getJSONObject(0);
        // Tax payments are recorded with jklx 0, fee payments with 1 (see
        // personPaysFeesByUnionPay).
        assertEquals(Arrays.asList("0", "银联"), Arrays.asList(paid.getString("jklx"), paid.getString("yhzh")));
    }

    private TaxDeductionCaseActivity records(int rows) {
        TaxDeductionCaseActivity a = start(TaxDeductionCaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaxDeductionCaseActivity.class));
        recordRows(a, rows);
        return a;
    }

    /** The records list once it holds that many rows. */
    private static ListView recordRows(TaxDeductionCaseActivity a, int rows) {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.listview)).getListView();
        waitFor(() -> lv.getAdapter().getCount() == rows && lv.getChildCount() == rows);
        return lv;
    }

    /** Opens the filter dialog of the records screen. */
    private static Dialog filter(TaxDeductionCaseActivity a) {
        a.findViewById(R.id.ll_query).performClick();
        // This lets the dialog show before it is fetched as the latest one.
        idle(200);
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(Dialog filter, int id, int year, int month, int day) {
        filter.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 as in Calendar, so 0 is January and 11 is December.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
    }

    @Test
    public void recordsOfThisYearMergeByTicketFilterAndOpenTheirRows() {
        TaxDeductionCaseActivity a = records(2);
        List<String> texts = texts(a);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("缴款情况", "电子税票号：350016000000000101", "¥3210.00", "电子税票号：350016000000000102", "¥90.00")));

        // 2016, 扣税款, all states
        Dialog d = filter(a);
        pickDate(d, R.id.tv_taxcaseStartTime, 2016, 0, 1);
        pickDate(d, R.id.tv_taxcaseEndTime, 2016, 11, 31);
        d.findViewById(R.id.btn_dialog_sure).performClick();
        // A valid filter closes the dialog and reloads the list. 2016 holds a single tax record.
        assertFalse(d.isShowing());
        recordRows(a, 1);
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("电子税票号：350016000000000001", "¥1500.00", "2016-04-12 09:00:00")));

        // this year's merged ticket opens its two rows
        a = records(2);
        ListView lv = recordRows(a, 2);
        // Row 0 is the merged ticket: 3210.00 = 3000.00 + 210.00, opened as its two rows.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        TaxDeductionCaseDetailsActivity details = start(TaxDeductionCaseDetailsActivity.class, next);
        idle(200);
        List<String> rows = texts(details);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("3000.00", "210.00", "10101", "10109", "6222020000000001234")));
    }

    @Test
    public void filterRefusesMissingDatesAndAnEndBeforeTheStart() {
        TaxDeductionCaseActivity a = records(2);
        Dialog d = filter(a);
        d.findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals("请选择交易日期起", latestToast());
        pickDate(d, R.id.tv_taxcaseStartTime, 2016, 5, 1);
        d.findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals("请选择交易日期止", latestToast());
        pickDate(d, R.id.tv_taxcaseEndTime, 2016, 5, 1);
        d.findViewById(R.id.btn_dialog_sure).performClick();
        // An end equal to the start is refused, so the end must be strictly later. The dialog
        // stays open.
        assertEquals("交易日期止必须大于交易日期起", latestToast());
        assertTrue(d.isShowing());

        // 扣费款 only, failed ones only: this year's failed fee
        pickDate(d, R.id.tv_taxcaseStartTime, Calendar.getInstance().get(Calendar.YEAR), 0, 1);
        pickDate(d, R.id.tv_taxcaseEndTime, Calendar.getInstance().get(Calendar.YEAR), 11, 31);
        ((Spinner) d.findViewById(R.id.query_type_spinner)).setSelection(2);
        ((Spinner) d.findViewById(R.id.trading_type_spinner)).setSelection(1);
        // This lets the spinners' selection listeners run before confirming.
        idle(200);
        d.findViewById(R.id.btn_dialog_sure).performClick();
        recordRows(a, 1);
        assertTrue(texts(a).toString(), texts(a).contains("¥90.00"));
    }

    @Test
    public void itemDetailsShowCaptionsDatesAndAmounts() {
        TaxDeductionActivity a = list(1, 3);
        row(a, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaxDeductionDetailsActivity.class.getName(), next.getComponent().getClassName());
        TaxDeductionDetailsActivity d = start(TaxDeductionDetailsActivity.class, next);
        assertEquals(Arrays.asList("增值税", "商业（17%）", "2016-05-01", "2016-05-31", "2016-06-15", "2016-06-10", "正常申报", "¥1200.00", "¥1200.00", "¥12.50", "¥12.50"),
                Arrays.asList(text(d, R.id.tv_zsxm), text(d, R.id.tv_zspm), text(d, R.id.tv_start_time), text(d, R.id.tv_end_time), text(d, R.id.tv_jkqx),
                        text(d, R.id.tv_yzfsrq), text(d, R.id.tv_sfksx), text(d, R.id.tv_yzsfje), text(d, R.id.tv_kpje), text(d, R.id.tv_kpznj), text(d, R.id.tv_znj)));
    }

    private static Intent types() {
        // Names and ids are parallel arrays, and an entry's name and id share an index.
        return new Intent(RuntimeEnvironment.getApplication(), CertificateTypeActivity.class)
                .putExtra("typeName", new String[]{"居民身份证", "护照"}).putExtra("typeId", new String[]{"201", "227"});
    }

    @Test
    public void certificateTypeReturnsTheChosenTypeOrNothingOnBack() {
        CertificateTypeActivity a = start(CertificateTypeActivity.class, types());
        idle(200);
        assertEquals(Arrays.asList("居民身份证", "护照"), texts(a));
        ListView lv = a.getListView();
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        // The chosen index returns both its name and its id.
        assertEquals(Arrays.asList("护照", "227"), Arrays.asList(result.getStringExtra("typeName"), result.getStringExtra("typeId")));

        CertificateTypeActivity back = start(CertificateTypeActivity.class, types());
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        // Back still sets a result, with an empty type name.
        assertEquals("", shadowOf(back).getResultIntent().getStringExtra("typeName"));
    }

    @Test
    public void lotteryDialogReturnsOneForCurrentAndTwoForHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLotteryDialogActivity.class);
        MyLotteryDialogActivity current = start(MyLotteryDialogActivity.class, intent);
        tap(current, "本期中奖");
        assertTrue(current.isFinishing());
        assertEquals(1, shadowOf(current).getResultCode());

        MyLotteryDialogActivity history = start(MyLotteryDialogActivity.class, intent);
        tap(history, "历史中奖");
        assertTrue(history.isFinishing());
        assertEquals(2, shadowOf(history).getResultCode());
    }
}

package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornenix.android.ui.PullToRefreshView;
import com.nornenix.android.utils.CustomerHttpClient;
import com.solreto.dzsj_nsr.android.AddUopinionActivity;
import com.solreto.dzsj_nsr.android.BusinessActivity;
import com.solreto.dzsj_nsr.android.DonateActivity;
import com.solreto.dzsj_nsr.android.LemiActivity;
import com.solreto.dzsj_nsr.android.LoginActivity;
import com.solreto.dzsj_nsr.android.MyCouponDetailActivity;
import com.solreto.dzsj_nsr.android.MyCouponListActivity;
import com.solreto.dzsj_nsr.android.MyScoreActivity;
import com.solreto.dzsj_nsr.android.PerfectActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.StoreDetailActivity;
import com.solreto.dzsj_nsr.android.StoreListActivity;
import com.solreto.dzsj_nsr.android.UNoticeActivity;
import com.solreto.dzsj_nsr.android.UNoticeInfoActivity;
import com.solreto.dzsj_nsr.android.UOpinionActivity;
import com.solreto.dzsj_nsr.android.UOpinionInfoActivity;
import com.solreto.dzsj_nsr.android.dialog.MyLotteryDialogActivity;
import com.solreto.dzsj_nsr.android.dialog.MyScoreDialogActivity;
import com.solreto.dzsj_nsr.android.donate.AlreadyDonateActivity;
import com.solreto.dzsj_nsr.android.donate.AwaitDonateActivity;
import com.solreto.dzsj_nsr.android.donate.DonateMainActivity;
import com.solreto.dzsj_nsr.android.lottery.AlreadyLotteryActivity;
import com.solreto.dzsj_nsr.android.lottery.AwaitLotteryActivity;
import com.solreto.dzsj_nsr.android.lottery.LotteryMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old version's member center: points, coupons, points store, lottery and donation pools, platform notices and opinions, against the stand-in handle server.
 */
public class OldCenterTest extends OldScreens {

    /** The rows of a list, each as its visible texts, once count rows are there. */
    private static List<List<String>> rows(ListView list, int count) {
        // Waits for the exact count so rows of an earlier page or filter are not read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return rows(list);
    }

    /** The confirmation dialog (BaseActivity.exit) showing title, once it is up. */
    private static Dialog dialog(String title) {
        // The latest dialog can still be an earlier one, so it must be showing and carry this
        // title.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View t = d == null || !d.isShowing() ? null : d.findViewById(R.id.exit_title);
            return t != null && title.equals(((TextView) t).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    private static JSONArray stored(String table) {
        return SERVER.data().file("center").getJSONArray(table);
    }

    /** Opens the drawer of types and picks one. */
    private static void pickType(Activity a, String name) {
        a.findViewById(R.id.slidingDrawer).performClick();
        GridView grid = (GridView) a.findViewById(R.id.content);
        // Tapping by name needs every item laid out first.
        waitFor(() -> grid.getChildCount() == grid.getAdapter().getCount());
        tapItem(grid, name);
    }

    /** Member center: counts, points, name and level from USERCENTER_3; each button opens its screen. */
    @Test
    public void memberCenter() {
        handleLogin("zhangsan", "Zs123456");
        LemiActivity a = open(LemiActivity.class);
        waitFor(() -> text(a, R.id.userName).equals("张三"));
        assertTrue(texts(a).containsAll(Arrays.asList("积分\t120", "爱心\t2颗", "查验\t23张", "总共8张", "7张", "总共15张", "12张", "总共2张", "1张")));
        // Three children in the level layout is the level this user has.
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.level_layout)).getChildCount());

        Object[][] buttons = {{"我的优惠券", MyCouponListActivity.class}, {"我的奖池", LotteryMainActivity.class}, {"我的名片", BusinessActivity.class},
                {"积分查询", MyScoreActivity.class}, {"我的捐赠", DonateMainActivity.class}, {"完善资料", PerfectActivity.class}};
        // Each button must start its own screen; the buttons are taken in this order.
        for (Object[] b : buttons) {
            tap(a, (String) b[0]);
            started((Class<?>) b[1]);
        }
    }

    /** My coupons: the types in the drawer, the first page, a type filters; a row opens its detail with the QR code; 使用 marks it used and drops the row. */
    @Test
    public void myCoupons() {
        loggedInAs("zhangsan");
        MyCouponListActivity a = open(MyCouponListActivity.class);
        ListView list = a.getListView();
        rows(list, 5);
        GridView grid = (GridView) a.findViewById(R.id.content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        pickType(a, "购物商超");
        assertEquals("购物商超", text(a, R.id.coupon_type_title));
        assertEquals(View.GONE, grid.getVisibility());
        // Filtering to this type leaves exactly one row; after it is used, the list empties to 0.
        List<List<String>> rows = rows(list, 1);
        assertTrue(rows.get(0).containsAll(Arrays.asList("超市购物券", "优惠:满200减20", "商家:示例超市", "类型:购物商超", "使用期限:2026-03-01至2099-12-31")));

        shadowOf(list).performItemClick(0);
        Intent intent = started(MyCouponDetailActivity.class);
        assertEquals("R004", intent.getStringExtra("id"));
        MyCouponDetailActivity d = open(MyCouponDetailActivity.class, intent);
        waitFor(() -> text(d, R.id.mycoupon_name).equals("超市购物券"));
        assertTrue(texts(d).containsAll(Arrays.asList("示例超市", "2026-03-01至2099-12-31", "满200减20", "80", "购物商超")));
        assertEquals("备注 :生鲜除外。", text(d, R.id.mycoupon_detail).trim());
        assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(R.id.mycoupon_sdcode)).getDrawable()).getBitmap());

        d.findViewById(R.id.confirm_btn).performClick();
        dialog("您确认立即使用此优惠券吗？").findViewById(R.id.confirm).performClick();
        waitFor(() -> text(d, R.id.confirm_detail_hint).equals("使用成功!"));
        assertEquals(View.GONE, d.findViewById(R.id.confirm_btn).getVisibility());
        assertEquals(0, list.getAdapter().getCount());
        // The used coupon is stored at index 3 and marked used by the server.
        assertTrue(((JSONObject) stored("coupons").get(3)).getBooleanValue("used"));
    }

    /** COUPONS_USE states: used (-17), expired (-15) and unknown (-18) coupons show their hint and, for these, hide 使用. */
    @Test
    public void couponUseStates() {
        loggedInAs("zhangsan");
        open(MyCouponListActivity.class);
        String[][] cases = {{"R008", "该优惠卷已使用过!"}, {"R006", "该优惠卷已过期!"}, {"R999", "该优惠卷不存在!"}};
        for (String[] c : cases) {
            // The last id names no stored coupon.
            MyCouponDetailActivity d = open(MyCouponDetailActivity.class, new Intent(app(), MyCouponDetailActivity.class).putExtra("id", c[0]));
            // An unknown id may answer with a toast and no name, so either ends the wait.
            waitFor(() -> latestToast() != null || text(d, R.id.mycoupon_name).length() > 0);
            d.findViewById(R.id.confirm_btn).performClick();
            dialog("您确认立即使用此优惠券吗？").findViewById(R.id.confirm).performClick();
            waitFor(() -> text(d, R.id.confirm_detail_hint).equals(c[1]));
            assertEquals(View.GONE, d.findViewById(R.id.confirm_btn).getVisibility());
        }
        // A refused use writes nothing: the stored coupon at index 5 stays unmarked.
        assertFalse(((JSONObject) stored("coupons").get(5)).getBooleanValue("used"));
    }

    /** Paging: 5 coupons a page; more than a page shows the footer; a pull up adds the rest, then there is nothing new; a pull down reloads page 1. */
    @Test
    public void couponPaging() {
        loggedInAs("zhangsan");
        MyCouponListActivity a = open(MyCouponListActivity.class);
        ListView list = a.getListView();
        PullToRefreshView pull = (PullToRefreshView) a.findViewById(R.id.store_pull_refresh_view);
        rows(list, 5);
        assertEquals(View.VISIBLE, pull.findViewById(11).getVisibility());
        // Page 1 holds 5 of the 7 coupons; the pull up adds the last 2.
        a.onFooterRefresh(pull);
        rows(list, 7);
        // Seven distinct ids prove page 2 did not repeat rows of page 1.
        HashSet<Object> ids = new HashSet<Object>();
        for (int i = 0; i < 7; i++) {
            ids.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("rur_id"));
        }
        assertEquals(7, ids.size());
        // A third page has nothing, so the toast shows and the footer is hidden.
        a.onFooterRefresh(pull);
        assertEquals("暂无新数据", latestToast());
        assertEquals(View.GONE, pull.findViewById(11).getVisibility());
        // A pull down replaces the list with page 1 again, back to 5 rows.
        a.onHeaderRefresh(pull);
        rows(list, 5);
    }

    /** Points store: types and goods; a type filters; a row opens its detail for a result. */
    @Test
    public void store() {
        StoreListActivity a = open(StoreListActivity.class);
        ListView list = a.getListView();
        List<List<String>> rows = rows(list, 4);
        assertTrue(rows.get(1).containsAll(Arrays.asList("小面早餐券", "  优  惠:立减5元", "  已  领:240", "  剩  余:不限量")));
        // The first good has a stock of 20; the second has no limit.
        assertTrue(rows.get(0).contains("  剩  余:20"));
        GridView grid = (GridView) a.findViewById(R.id.content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        pickType(a, "餐饮美食");
        assertEquals("餐饮美食", text(a, R.id.store_type_title));
        assertEquals(2, rows(list, 2).size());

        shadowOf(list).performItemClick(0);
        // The detail is started for a result, so it is read from the started-for-result queue.
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertStarted(StoreDetailActivity.class, intent);
        assertEquals("G101", intent.getStringExtra("id"));
    }

    /** More types than the drawer's grid shows at once: picking one still filters the store and the coupons. */
    @Test
    public void typeGridLongerThanScreen() {
        // Types T4 to T39 are added to the 4 stored ones, giving 40, more than the grid lays out
        // at once.
        for (int i = 4; i < 40; i++) {
            stored("types").add(JSON.parseObject("{\"ct_id\":\"T" + i + "\",\"ct_name\":\"类型" + i + "\"}"));
        }
        loggedInAs("zhangsan");
        StoreListActivity s = open(StoreListActivity.class);
        MyCouponListActivity c = open(MyCouponListActivity.class);
        for (ListActivity a : new ListActivity[]{s, c}) {
            GridView grid = (GridView) a.findViewById(R.id.content);
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 40);
            a.findViewById(R.id.slidingDrawer).performClick();
            // Fewer than 40 children proves only part of the grid is laid out.
            waitFor(() -> grid.getChildCount() > 0 && grid.getChildCount() < 40);
            tapItem(grid, "购物商超");
            assertEquals(1, rows(a.getListView(), 1).size());
        }
    }

    /** A value the stand-in can't write out: a reply holding it is a server error (HTTP 500). */
    public static class Unwritable {
        public String getName() {
            throw new IllegalStateException("unwritable");
        }
    }

    /** The store's types failing with HTTP 500 hand their connection back: opened again, the store still lists its goods. */
    @Test
    public void storeAfterServerError() {
        // A getter that throws makes fastjson fail while writing the types reply, so every types
        // request is answered HTTP 500 while the goods still load.
        stored("types").add(new Unwritable());
        // Three rounds, so a connection not handed back after the 500 would stall a later open
        // instead of passing.
        for (int i = 0; i < 3; i++) {
            rows(open(StoreListActivity.class).getListView(), 4);
        }
    }

    /** The helper's gets answered 404 hand their connection back too: a third round still gets its answers. */
    @Test
    public void httpGetsAfterNotFound() throws Exception {
        String url = SERVER.base() + "/none";
        for (int i = 0; i < 3; i++) {
            // On a 404, get throws a RuntimeException while the stream and entity helpers return
            // null; each round repeats all three so a kept connection would show in the next
            // round.
            assertThrows(RuntimeException.class, () -> CustomerHttpClient.get(url));
            assertNull(CustomerHttpClient.getInputStream(url));
            assertNull(CustomerHttpClient.getHttpEntity(url));
        }
    }

    /** Exchange: the detail, an amount of 2, the confirmation of the points taken; the stand-in takes them and gives two coupons; 我的优惠券 follows. */
    @Test
    public void exchange() {
        loggedInAs("zhangsan");
        StoreDetailActivity a = open(StoreDetailActivity.class, new Intent(app(), StoreDetailActivity.class).putExtra("id", "G101"));
        waitFor(() -> text(a, R.id.store_detail_c_name).equals("山城火锅代金券"));
        assertTrue(texts(a).containsAll(Arrays.asList("G101", "山城火锅(解放碑店)", "2026-01-01至2099-12-31", "满100减30", "50", "20")));
        assertEquals("限堂食，节假日通用。", text(a, R.id.store_detail_c_detail).trim());
        // One tap from the starting amount of 1 gives 2, so 2 × 50 points = 100 are asked in the
        // confirmation.
        a.findViewById(R.id.store_detail_add).performClick();
        a.findViewById(R.id.store_detail_button).performClick();
        dialog("本次兑换将扣取100积分,您确认立即兑换此优惠券吗？").findViewById(R.id.confirm).performClick();
        Dialog done = dialog("兑换成功。扣取100积分,详情请见我的优惠券！");
        // 120 points less 100 leaves 20; the server adds two coupons (9 to 11) and the stock drops
        // from 20 to 18.
        assertEquals(20, points("100001"));
        assertEquals(11, stored("coupons").size());
        waitFor(() -> text(a, R.id.store_detail_c_circulation).equals("18"));
        done.findViewById(R.id.cannel).performClick();
        started(MyCouponListActivity.class);
    }

    /** Exchange rules: the amount stays within 1..10; too few points (-12) or too little stock (-16) take nothing; logged out it asks to log in. */
    @Test
    public void exchangeRules() {
        loggedInAs("zhangsan");
        StoreDetailActivity a = open(StoreDetailActivity.class, new Intent(app(), StoreDetailActivity.class).putExtra("id", "G201"));
        waitFor(() -> text(a, R.id.store_detail_c_name).equals("超市购物券"));
        // Reduce at 1 stays at 1, and 11 adds from 1 stop at the top of 10.
        a.findViewById(R.id.store_detail_reduce).performClick();
        assertEquals("1", text(a, R.id.store_detail_amount));
        for (int i = 0; i < 11; i++) {
            a.findViewById(R.id.store_detail_add).performClick();
        }
        assertEquals("10", text(a, R.id.store_detail_amount));
        a.findViewById(R.id.store_detail_button).performClick();
        // 10 × 80 = 800 points; the stock is smaller than 10, so the server refuses for stock
        // before points.
        dialog("本次兑换将扣取800积分,您确认立即兑换此优惠券吗？").findViewById(R.id.confirm).performClick();
        waitForToast("库存量不足");

        StoreDetailActivity b = open(StoreDetailActivity.class, new Intent(app(), StoreDetailActivity.class).putExtra("id", "G101"));
        waitFor(() -> text(b, R.id.store_detail_c_score).equals("50"));
        // Two adds give 3 × 50 = 150 points, more than the 120 held, so nothing is taken: points
        // stay 120 and coupons stay 9.
        b.findViewById(R.id.store_detail_add).performClick();
        b.findViewById(R.id.store_detail_add).performClick();
        b.findViewById(R.id.store_detail_button).performClick();
        dialog("本次兑换将扣取150积分,您确认立即兑换此优惠券吗？").findViewById(R.id.confirm).performClick();
        waitForToast("亲，您的积分不足了哦");
        assertEquals(120, points("100001"));
        assertEquals(9, stored("coupons").size());

        // Logged out, the button asks to log in instead of exchanging; confirming starts the login
        // screen.
        app().logout();
        StoreDetailActivity c = open(StoreDetailActivity.class, new Intent(app(), StoreDetailActivity.class).putExtra("id", "G101"));
        c.findViewById(R.id.store_detail_button).performClick();
        dialog("您尚未登录，请登录后兑换此优惠券？").findViewById(R.id.confirm).performClick();
        started(LoginActivity.class);
    }

    /** My score: today's total and rows; the period dialog picks the week, the month and all, each with its total and rows. */
    @Test
    public void myScore() {
        loggedInAs("zhangsan");
        MyScoreActivity a = open(MyScoreActivity.class);
        ListView list = a.getListView();
        List<List<String>> rows = rows(list, 2);
        assertEquals("15", text(a, R.id.total_score));
        assertEquals("今日", text(a, R.id.myscore_hint));
        // Today's two rows may come in either order, so the first row is accepted as either one.
        assertTrue(rows.get(0).containsAll(Arrays.asList("5", "签到")) || rows.get(0).containsAll(Arrays.asList("10", "扫描查验")));

        tap(a, "筛选");
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertStarted(MyScoreDialogActivity.class, intent);
        MyScoreDialogActivity dialog = open(MyScoreDialogActivity.class, intent);
        tap(dialog, "本周");
        assertTrue(dialog.isFinishing());
        assertEquals(2, shadowOf(dialog).getResultCode());

        Object[][] periods = {{2, "本周", "40", 4}, {3, "本月", "90", 6}, {4, "历史", "120", 7}};
        for (Object[] p : periods) {
            // Result codes 2, 3 and 4 choose the week, month and all; each gives its own total and
            // row count (40/4, 90/6, 120/7).
            shadowOf(a).receiveResult(intent, (Integer) p[0], null);
            rows(list, (Integer) p[3]);
            assertEquals(p[1], text(a, R.id.myscore_hint));
            assertEquals(p[2], text(a, R.id.total_score));
        }
        // With all periods shown, the last of the 7 rows is the oldest.
        assertTrue(rows(list, 7).get(6).containsAll(Arrays.asList("30", "分享")));
    }

    /** Lottery pool: the host shows the waiting list, the 中奖查询 dialog switches to the drawn list with its prizes. */
    @Test
    @Config(shadows = {LayoutTabHost.class, TabScreens.class})
    public void lotteryPool() {
        handleLogin("zhangsan", "Zs123456");
        LotteryMainActivity a = open(LotteryMainActivity.class);
        AwaitLotteryActivity waiting = (AwaitLotteryActivity) a.getLocalActivityManager().getCurrentActivity();
        assertEquals(10, rows(waiting.getListView(), 10).size());

        tap(a, "中奖查询");
        Intent intent = shadowOf((Activity) a).getNextStartedActivityForResult().intent;
        assertStarted(MyLotteryDialogActivity.class, intent);
        // Result code 2 switches the host to the drawn list; code 1 switches back to the waiting
        // list.
        shadowOf((Activity) a).receiveResult(intent, 2, null);
        AlreadyLotteryActivity drawn = (AlreadyLotteryActivity) a.getLocalActivityManager().getCurrentActivity();
        List<List<String>> rows = rows(drawn.getListView(), 3);
        assertTrue(rows.get(0).containsAll(Arrays.asList("一等奖", "发票号码:00690001", "分享")));
        assertTrue(rows.get(1).contains("未中奖"));
        assertTrue(rows.get(2).contains("三等奖"));
        shadowOf((Activity) a).receiveResult(intent, 1, null);
        assertTrue(a.getLocalActivityManager().getCurrentActivity() instanceof AwaitLotteryActivity);
    }

    /** Waiting invoices page by 10 without repeats; 捐赠 opens the donation, and once donated the row leaves this list for the donation pool. */
    @Test
    public void lotteryDonate() {
        handleLogin("zhangsan", "Zs123456");
        ActivityController<AwaitLotteryActivity> c = Robolectric.buildActivity(AwaitLotteryActivity.class).setup();
        AwaitLotteryActivity a = c.get();
        ListView list = a.getListView();
        rows(list, 10);
        // Page 1 holds 10 of 12 invoices; the pull up adds 2, and a set of 12 distinct rows proves
        // none repeats.
        a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
        List<List<String>> all = rows(list, 12);
        assertEquals(12, new HashSet<List<String>>(all).size());

        tap(list.getChildAt(0), "捐赠");
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertStarted(DonateActivity.class, intent);
        assertEquals("9001", intent.getStringExtra("invoice_id"));
        assertEquals("00123456", intent.getStringExtra("invoice_number"));
        assertEquals(0, intent.getIntExtra("position", -1));
        Activity d = open(DonateActivity.class, intent);
        ListView orgs = (ListView) d.findViewById(R.id.list);
        waitFor(() -> orgs.getChildCount() == 3);
        orgs.getChildAt(1).performClick();
        tap(d, "捐赠");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.donate_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.donate_ok).performClick();
        // The list drops the donated row only when it comes back to the front, so pause and resume
        // stand in for returning from the donation screen: 12 rows become 11.
        c.pause().resume();
        assertEquals(11, list.getAdapter().getCount());
        assertFalse(texts(list.getAdapter().getView(0, null, list)).contains("发票号码:00123456"));
    }

    /** Donation pool: this period's donations with their organisation, then the drawn ones in the other tab. */
    @Test
    @Config(shadows = {LayoutTabHost.class, TabScreens.class})
    public void donatePool() {
        handleLogin("zhangsan", "Zs123456");
        // Linking invoice 9001 to an organisation makes it one of this period's donations, listed
        // first.
        SERVER.data().file("oldinvoice").getJSONArray("donations").add(JSON.parseObject("{\"i_id\":\"9001\",\"c_code\":\"C003\"}"));
        DonateMainActivity a = open(DonateMainActivity.class);
        List<List<String>> rows = rows(tabList(a), 2);
        assertTrue(rows.get(0).containsAll(Arrays.asList("重庆市青少年发展基金会", "发票号码:00123456")));
        assertTrue(rows.get(1).containsAll(Arrays.asList("重庆市红十字会", "发票代码:250001620411", "发票号码:00880101")));

        tap(a, "历史捐赠");
        rows = rows(tabList(a), 1);
        assertTrue(rows.get(0).containsAll(Arrays.asList("重庆市慈善总会", "发票号码:00880102")));
    }

    /** The list of the tab shown. */
    private static ListView tabList(TabActivity a) {
        return ((ListActivity) a.getLocalActivityManager().getCurrentActivity()).getListView();
    }

    /** Platform notices: the list newest first; a row shows its title, time and text. */
    @Test
    public void notices() {
        UNoticeActivity a = open(UNoticeActivity.class);
        ListView list = a.getListView();
        List<List<String>> rows = rows(list, 3);
        assertTrue(rows.get(0).containsAll(Arrays.asList("十二月发票摇奖开奖公告", "2026-12-01 10:00:00")));
        waitFor(() -> list.getChildCount() == 3);
        // Newest first puts the oldest notice, N001, at position 2.
        shadowOf(list).performItemClick(2);
        Intent intent = started(UNoticeInfoActivity.class);
        assertEquals("N001", intent.getStringExtra("nid"));
        UNoticeInfoActivity b = open(UNoticeInfoActivity.class, intent);
        waitFor(() -> b.findViewById(R.id.main).getVisibility() == View.VISIBLE);
        assertEquals("金税通积分商城上线", text(b, R.id.unotice_title));
        assertEquals("2026-11-01 09:00:00", text(b, R.id.unotice_titme));
        assertEquals("查验发票可获得积分，积分可在商城兑换优惠券。", text(b, R.id.unotice_content).trim());

        // With no notice id, the info screen shows the latest notice.
        UNoticeInfoActivity latest = open(UNoticeInfoActivity.class);
        waitFor(() -> latest.findViewById(R.id.main).getVisibility() == View.VISIBLE);
        assertEquals("十二月发票摇奖开奖公告", text(latest, R.id.unotice_title));

        // A notice newer than all others goes to the top after a pull down, making 4 rows.
        SERVER.data().file("center").getJSONArray("news").add(JSON.parseObject("{\"n_id\":\"N004\",\"n_title\":\"新\",\"n_create_time\":\"2026-12-10 09:00:00\"}"));
        a.onHeaderRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
        waitFor(() -> list.getChildCount() == 4 && texts(list.getChildAt(0)).contains("新"));
    }

    /** Offline, the platform notices say so and leave no loading dialog up; a pull on the donation lists stops when told so. */
    @Test
    public void offlineNoticesAndDonations() {
        offline(true);
        open(UNoticeActivity.class);
        assertEquals("网络请求失败，请检查您的网络设置.", latestToast());
        // Failing offline must still dismiss the loading dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        AlreadyDonateActivity done = open(AlreadyDonateActivity.class);
        // A drag of 300 down on the drawn list stops and returns to its pull-down label.
        drag((PullToRefreshView) done.findViewById(R.id.main_pull_refresh_view), 300);
        assertTrue(texts(done).contains("下拉刷新"));
        AwaitDonateActivity waiting = open(AwaitDonateActivity.class);
        // A drag of 300 up on the waiting list stops and returns to its pull-up label.
        drag((PullToRefreshView) waiting.findViewById(R.id.main_pull_refresh_view), -300);
        assertTrue(texts(waiting).contains("上拉加载更多"));
    }

    /** Opinions with no network: the screen says so and leaves no loading dialog up. */
    @Test
    public void opinionsNoNetwork() {
        loggedInAs("zhangsan");
        offline(true);
        open(UOpinionActivity.class);
        assertEquals("网络请求失败，请检查您的网络设置.", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opinions: the user's list; a replied one shows the reply, another 等待回复; 新增 opens the form, which refuses an empty text and sends one, says so and closes. */
    @Test
    public void opinions() {
        loggedInAs("zhangsan");
        UOpinionActivity a = open(UOpinionActivity.class);
        ListView list = a.getListView();
        List<List<String>> rows = rows(list, 2);
        assertTrue(rows.get(0).contains("积分商城能否增加加油券"));
        waitFor(() -> list.getChildCount() == 2);
        // Row 1 has a reply; row 0 is still waiting.
        shadowOf(list).performItemClick(1);
        UOpinionInfoActivity replied = open(UOpinionInfoActivity.class, started(UOpinionInfoActivity.class));
        waitFor(() -> text(replied, R.id.unotice_content).trim().equals("感谢建议，电子发票查验已在规划中。"));
        assertEquals("希望增加电子发票查验", text(replied, R.id.unotice_title));
        shadowOf(list).performItemClick(0);
        UOpinionInfoActivity waiting = open(UOpinionInfoActivity.class, started(UOpinionInfoActivity.class));
        waitFor(() -> text(waiting, R.id.unotice_content).equals("等待回复"));

        tap(a, "新增");
        Intent intent = started(AddUopinionActivity.class);
        // The form is started with back set to 1.
        assertEquals(1, intent.getIntExtra("back", 0));
        AddUopinionActivity add = open(AddUopinionActivity.class, intent);
        // An empty text is refused with a toast and nothing is sent.
        tap(add, "提交");
        assertEquals("你还没有输入意见，请输入....", latestToast());
        ((TextView) add.findViewById(R.id.coentent)).setText("希望支持夜间模式");
        tap(add, "提交");
        waitForToast("提交成功");
        assertTrue(add.isFinishing());
        // The sent opinion is stored fourth (3 to 4) with the user's id and the text.
        assertEquals(4, stored("opinions").size());
        JSONObject o = stored("opinions").getJSONObject(3);
        assertEquals("100001", o.getString("u_id"));
        assertEquals("希望支持夜间模式", o.getString("o_content"));
        // The new opinion heads the list after a pull down, making 3 rows.
        a.onHeaderRefresh((PullToRefreshView) a.findViewById(R.id.main_pull_refresh_view));
        assertTrue(rows(list, 3).get(0).contains("希望支持夜间模式"));
    }
}

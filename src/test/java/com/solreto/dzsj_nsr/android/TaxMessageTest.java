package com.solreto.dzsj_nsr.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.MainActivity;
import com.solreto.dzsj_nsr.android.activity.home.AnnDetailsActivity;
import com.solreto.dzsj_nsr.android.activity.home.AnnListActivity;
import com.solreto.dzsj_nsr.android.activity.taxmsg.TaxDetailsActivity;
import com.solreto.dzsj_nsr.android.activity.taxmsg.TaxListActivity;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 涉税信息 tab, its details and lists, and the announcements, against the stand-in.
 */
public class TaxMessageTest extends AppTestBase {
    /**
     * Login name of the company taxpayer in the server data. The second argument of loggedInAs
     * gives the user kind ("DW", "GR", "XM").
     */
    private static final String DW = "91500000MA5U000001";

    /** Taps an item after the double-click guard's 500 ms. */
    private static void tap(AdapterView<?> list, int position) {
        // Without the wait, a tap within 500 ms of the last one is dropped, and next(...) then
        // finds no new screen.
        pastClickGuard();
        // getChildAt counts only visible rows, so the position matches a row only while the list
        // is scrolled to the top. Past the last visible row, the view passed is null.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The main screen after home cell 4, which leads to the 涉税信息 tab; returns the tab's view. */
    private static View openTaxTab(String yhzcm, String yhxl) {
        loggedInAs(yhzcm, yhxl);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity opens a dialog on start. It is dismissed first so the grid can take the
        // tap, and so later getLatestDialog calls see only dialogs the test causes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap((AdapterView<?>) main.findViewById(R.id.gridview), 4);
        idle(100);
        // Null here means cell 4 did not switch to the tab tagged "taxmsg".
        return main.getSupportFragmentManager().findFragmentByTag("taxmsg").getView();
    }

    private static ListView list(Activity a) {
        View v = a.findViewById(R.id.listview);
        // TaxListActivity puts a PullToRefreshListView under R.id.listview; other screens use a
        // plain ListView. Both cases give back the inner ListView.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getListView() : (ListView) v;
    }

    private static List<String> waitForRows(Activity a, int count) {
        waitFor(() -> list(a).getAdapter().getCount() == count);
        // Lets the new rows lay out before their text is read.
        idle(100);
        return lines(list(a));
    }

    @Test
    public void companyTabShowsNameAndOneGrid() {
        View tab = openTaxTab(DW, "DW");
        List<String> texts = texts(tab);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("重庆示例科技有限公司", "单位纳税人信息查询",
                "单位纳税人基本信息", "停复业信息", "财务制度备案信息", "申报信息查询")));
        assertEquals(11, ((AdapterView<?>) tab.findViewById(R.id.gv_natural)).getCount());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_isCompany).getVisibility());
    }

    @Test
    public void personGetsFourGridsOtherKindsTheTextAndEventsRefreshTheTab() {
        View tab = openTaxTab("zhangsan", "GR");
        assertTrue(texts(tab).containsAll(Arrays.asList("张三", "自然人相关查询", "自然人基本信息查询",
                "个人所得税扣缴申报查询", "房屋信息查询", "船舶信息查询")));
        // Order is natural, personal, house, car-boat: 1 + 4 + 2 + 2 cells.
        assertEquals(Arrays.asList(1, 4, 2, 2), Arrays.asList(((AdapterView<?>) tab.findViewById(R.id.gv_natural)).getCount(),
                ((AdapterView<?>) tab.findViewById(R.id.gv_personal)).getCount(), ((AdapterView<?>) tab.findViewById(R.id.gv_house)).getCount(),
                ((AdapterView<?>) tab.findViewById(R.id.gv_car_boat)).getCount()));

        loggedInAs(DW, "XM");
        // Re-reads the user. A kind other than DW or GR leaves only the notice text.
        EventBus.getDefault().post(new ValueHolder(1000));
        assertEquals(Arrays.asList("当前用户类型暂无涉税信息查询"), texts(tab));

        loggedInAs(DW, "DW");
        EventBus.getDefault().post(new ValueHolder(1000));
        assertTrue(texts(tab).containsAll(Arrays.asList("重庆示例科技有限公司", "单位纳税人信息查询")));

        app().clearUserData();
        // With the user data cleared, this event leaves the tab without any text.
        EventBus.getDefault().post(new ValueHolder(2000));
        assertEquals(new ArrayList<String>(), texts(tab));
    }

    @Test
    public void detailCellsShowTheirRecordForCompanyAndPerson() {
        AdapterView<?> grid = (AdapterView<?>) openTaxTab(DW, "DW").findViewById(R.id.gv_natural);
        // Each entry: grid position, rows expected on the details screen, one row that must be
        // among them. For example, cell 5 gives 9 rows, including the suspension start 2019-07-01.
        Object[][] cells = {{0, 37, "证照号码 500105197505053456"}, {5, 9, "核准停业期限起 2019-07-01"}, {8, 24, "批次号码 CWBA2015000123"}};
        for (Object[] cell : cells) {
            tap(grid, (Integer) cell[0]);
            List<String> rows = waitForRows(next(TaxDetailsActivity.class), (Integer) cell[1]);
            assertTrue(rows.toString(), rows.contains(cell[2]));
        }

        // a taxpayer with no such record (zhangsan never suspended business): the server's failure, shown
        AdapterView<?> none = (AdapterView<?>) openTaxTab("zhangsan", "DW").findViewById(R.id.gv_natural);
        tap(none, 5);
        next(TaxDetailsActivity.class);
        waitForToast("暂无数据");
        // the same answered as a success with no record: an empty list
        SERVER.tax("TFYXX", r -> r.ok(new JSONArray()));
        // Kept so the wait below can tell this request's loading dialog from earlier ones. Once
        // that dialog has closed, the empty answer has been handled.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(none, 5);
        TaxDetailsActivity empty = next(TaxDetailsActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(empty).getCount());

        // Kind GR gives gv_natural a single cell, the person's basic details, shown as 6 rows in
        // fixed order.
        tap((AdapterView<?>) openTaxTab("zhangsan", "GR").findViewById(R.id.gv_natural), 0);
        TaxDetailsActivity person = next(TaxDetailsActivity.class);
        assertTrue(texts(person).contains("自然人基本信息查询"));
        assertEquals(Arrays.asList("姓名 张三", "纳税人识别号 500101198001011234", "证件类型 居民身份证",
                "证件号码 500101198001011234", "自然人类型 境内自然人", "常驻地 重庆市渝北区龙溪街道8号"), waitForRows(person, 6));
    }

    @Test
    public void listCellAsksDatesListsTheRangeAndOpensARow() {
        // Cell 10 asks for a date range in a dialog before any list opens.
        tap((AdapterView<?>) openTaxTab(DW, "DW").findViewById(R.id.gv_natural), 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有效期起", ((android.widget.TextView) dialog.findViewById(R.id.tv_start_name)).getText().toString());
        // Month 3 here reaches the intent as "2024-03-01".
        pick(dialog, R.id.tv_declare_start, 2024, 3, 1);
        pick(dialog, R.id.tv_declare_end, 2024, 5, 31);
        click(dialog.findViewById(R.id.btn_right));

        TaxListActivity list = next(TaxListActivity.class);
        assertEquals("2024-03-01", list.getIntent().getStringExtra("startTime"));
        assertEquals("2024-05-31", list.getIntent().getStringExtra("endTime"));
        assertTrue(texts(list).contains("申报信息查询"));
        // Rows are numbered from 1.
        assertEquals(Arrays.asList("1 申报表种类 BDA0610606 征收项目 增值税 原申报日期 2024-04-10",
                "2 申报表种类 BDA0610606 征收项目 增值税 原申报日期 2024-05-10",
                "3 申报表种类 BDA0610606 征收项目 增值税 原申报日期 2024-06-10"), waitForRows(list, 3));

        // Position 1 is the second row, dated 2024-05-10.
        tap(list(list), 1);
        TaxDetailsActivity details = next(TaxDetailsActivity.class);
        assertEquals(Arrays.asList("原申报表日期 2024-05-10", "申报表种类 BDA0610606", "征收项目 增值税",
                "所属期起 2024-04-01", "所属期止 2024-04-30", "原申报应纳税额 21500.00"), lines(list(details)));
    }

    @Test
    public void datesLeftUnpickedListEverythingAndArrearsRowsOpenTheirDetail() {
        AdapterView<?> grid = (AdapterView<?>) openTaxTab(DW, "DW").findViewById(R.id.gv_natural);
        tap(grid, 10);
        Dialog dates = ShadowDialog.getLatestDialog();
        pick(dates, R.id.tv_declare_start, 2024, 3, 1);
        // btn_left drops the start picked above. The cell 9 dialog is then confirmed without
        // picking, so startTime arrives as an empty string and both rows come back.
        click(dates.findViewById(R.id.btn_left));
        tap(grid, 9);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        TaxListActivity list = next(TaxListActivity.class);
        assertEquals("", list.getIntent().getStringExtra("startTime"));
        waitForRows(list, 2);

        tap(list(list), 1);
        List<String> rows = lines(list(next(TaxDetailsActivity.class)));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("费款所属期起 2025-02-01", "申报属性 正常申报", "欠费金额 1320.00")));
    }

    @Test
    public void paymentRowWithoutVoucherNumberOpensItsDetail() {
        // Takes pzxh out of the first payment row only, so the loop below opens one row with it
        // and one without.
        SERVER.data().file("taxinfo").getJSONObject("lists").getJSONObject("GRZFFCSZBXXCX").getJSONArray("rows").getJSONObject(0).remove("pzxh");
        tap((AdapterView<?>) openTaxTab("zhangsan", "GR").findViewById(R.id.gv_personal), 3);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        TaxListActivity list = next(TaxListActivity.class);
        waitForRows(list, 2);
        for (int row = 0; row < 2; row++) {
            tap(list(list), row);
            assertTrue(lines(list(next(TaxDetailsActivity.class))).contains("应缴纳税额 480.00"));
        }
    }

    @Test
    public void listPagesOnScrollToEndAndRestartsOnRefresh() {
        loggedInAs(DW, "DW");
        // Builds the list screen directly, with no dates, to get the full data set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxListActivity.class)
                .putExtra("url", "SBXXCX").putExtra("title", "申报信息查询").putExtra("temp", 10)
                .putExtra("startTime", "").putExtra("endTime", "");
        TaxListActivity a = Robolectric.buildActivity(TaxListActivity.class, intent).setup().get();
        // The first page holds 10 rows. Scrolling to the end adds 3 more (13), and a refresh goes
        // back to 10.
        waitForRows(a, 10);
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.listview);

        ListView lv = ptr.getListView();
        lv.setSelection(9);
        idle(100);
        // Paging runs when the scroll state turns idle with the last row in view. setSelection
        // does not report a state change, so the call is made by hand.
        ptr.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        List<String> rows = waitForRows(a, 13);
        // The label prefix "13 " proves the new rows continue the numbering rather than restart
        // it.
        assertTrue(rows.get(12), rows.get(12).startsWith("13 ") && rows.get(12).endsWith("2025-02-10"));

        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        waitForRows(a, 10);
    }

    @Test
    public void houseListSwitchesSelfUsedLesseeAndRentAndLandShowsItsArea() {
        AdapterView<?> houseGrid = (AdapterView<?>) openTaxTab("zhangsan", "GR").findViewById(R.id.gv_house);
        // House cell 1 lists land. The area text has four spaces before it.
        tap(houseGrid, 1);
        assertTrue(waitForRows(next(TaxListActivity.class), 1).get(0).contains("土地面积    45平方米"));

        // House cell 0 shows radio buttons that switch between three lists; each switch is seen as
        // a new first row.
        tap(houseGrid, 0);
        TaxListActivity a = next(TaxListActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.radioGroup).getVisibility());
        assertTrue(waitForRows(a, 1).get(0).contains("重庆市渝北区龙溪街道8号1-1"));

        click(a.findViewById(R.id.radioButton2));
        waitFor(() -> lines(list(a)).get(0).contains("重庆市江北区建新北路6号3-2"));
        click(a.findViewById(R.id.radioButton3));
        waitFor(() -> lines(list(a)).get(0).contains("重庆市沙坪坝区三峡广场5号8-1"));

        // Row 0 of the third list, whose detail carries the rent income.
        tap(list(a), 0);
        List<String> rows = lines(list(next(TaxDetailsActivity.class)));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("纳税人名称 张三", "出租房屋年租金收入 24000")));
    }

    @Test
    public void announcementsListNewestFirstAndShowOne() {
        loggedInAs("zhangsan", "GR");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cell 3 opens the announcements. No start dialog is dismissed here, as the tap reaches
        // the grid anyway.
        tap((AdapterView<?>) main.findViewById(R.id.gridview), 3);
        AnnListActivity list = next(AnnListActivity.class);
        List<String> rows = waitForRows(list, 7);
        // Newest first: the 2025 reminder is ahead of the 2024 one.
        assertEquals("房产税缴纳提醒", rows.get(0));
        assertEquals("2024年度个人所得税综合所得汇算清缴提醒", rows.get(1));

        tap(list(list), 0);
        AnnDetailsActivity details = next(AnnDetailsActivity.class);
        // Texts on this screen carry surrounding whitespace, so they are trimmed before comparing.
        List<String> texts = texts(details).stream().map(String::trim).collect(java.util.stream.Collectors.toList());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("公告详情", "房产税缴纳提醒", "2025-04-02 10:30",
                "您名下房产的2025年上半年房产税缴纳期限为4月30日，请按时缴纳。", "创建人：25001012101001")));
    }
}

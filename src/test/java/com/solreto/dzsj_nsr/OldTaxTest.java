package com.solreto.dzsj_nsr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.android.ChooseParticipant;
import com.solreto.dzsj_nsr.android.CommunicateActivity;
import com.solreto.dzsj_nsr.android.DeclareActivity;
import com.solreto.dzsj_nsr.android.ListInfoActivity;
import com.solreto.dzsj_nsr.android.MoreOperateActivity;
import com.solreto.dzsj_nsr.android.NetTaxSActivity;
import com.solreto.dzsj_nsr.android.NoticeActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.SeekTaxActivity;
import com.solreto.dzsj_nsr.android.TaxActivity;
import com.solreto.dzsj_nsr.android.TaxDeclareActivity;
import com.solreto.dzsj_nsr.android.TaxInfoActivity;
import com.solreto.dzsj_nsr.android.TaxInquiryActivity;
import com.solreto.dzsj_nsr.android.TaxMiddleActivity;
import com.solreto.dzsj_nsr.android.dialog.TaxInfoChooseDialog;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.model.LocationData;
import com.solreto.dzsj_nsr.ui.utils.ListItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old version's 涉税信息: hub, query dialog, lists, details, tax office finder and the declaration menus.
 */
public class OldTaxTest extends OldScreens {
    /**
     * GR logs in as a person and DW as a unit, as the grids in the hub test show.
     */
    private static final String GR = "zhangsan";
    private static final String DW = "91500000MA5U000001";

    /**
     * Every screen here reads its query code from the "intent" extra, so a code always travels
     * under that key.
     */
    private static <T extends Activity> T open(Class<T> cls, int code) {
        return open(cls, new Intent(app(), cls).putExtra("intent", code));
    }

    /** The adapter behind a list or grid, without the pull list's header and footer. */
    private static Adapter adapter(Activity a, int id) {
        View view = a.findViewById(id);
        // A PullToRefreshListView is not itself an AdapterView, so the inner list is taken from
        // it. Any other id must already be an AdapterView, or the cast fails.
        AdapterView<?> list = view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (AdapterView<?>) view;
        Adapter adapter = list.getAdapter();
        // With a header or footer, ListView wraps its adapter in a HeaderViewListAdapter whose
        // count and positions include those extra rows. Unwrapping keeps counts and getItem
        // indexes equal to the data rows.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static int count(Activity a, int id) {
        Adapter adapter = adapter(a, id);
        // A list that has not had its first response yet has no adapter, so this returns 0 instead
        // of throwing. That lets waitFor conditions poll from the moment a screen opens.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The names shown by a grid or list of functions. */
    private static List<String> names(Activity a, int id) {
        List<String> out = new ArrayList<String>();
        // count and adapter are looked up again on each pass. Every item must be a Function, or
        // the cast fails.
        for (int i = 0; i < count(a, id); i++) out.add(((Function) adapter(a, id).getItem(i)).functionName);
        return out;
    }

    /** The label=value rows of a detail screen. */
    private static List<String> rows(Activity a) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < count(a, R.id.list); i++) {
            Function f = (Function) adapter(a, R.id.list).getItem(i);
            out.add(f.functionName + "=" + f.functionContent);
        }
        return out;
    }

    private static void tapCell(Activity a, int id, int position) {
        ((AdapterView<?>) a.findViewById(id)).performItemClick(null, position, position);
    }

    /** Taps row position of a pull list (its header is row 0 of the inner list). */
    private static void tapRow(Activity a, int position) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
        // The pull list puts a header at row 0 of its inner ListView, so data row n is inner row n
        // + 1, while the id stays the data position. For example, tapRow(m, 0) clicks inner row 1.
        list.performItemClick(null, position + 1, position);
    }

    /** The user pulls the list down (fromStart) or up, letting go past the threshold. */
    private static void pull(TaxMiddleActivity a, boolean fromStart) {
        PullToRefreshListView list = a.findViewById(R.id.list);
        // The mode set here stands for the direction of the gesture when the activity is handed
        // the list. It goes back to BOTH afterwards so the next call starts from the list's usual
        // state.
        list.setMode(fromStart ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.PULL_FROM_END);
        a.onRefresh(list);
        list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /** Picks the date in the open date popup and confirms. */
    private static void pickDate(int year, int month, int day) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // The date field must have opened the popup, and confirming must close it. Otherwise the
        // next pickDate would pick up a stale popup.
        assertTrue(popup.isShowing());
        ((DatePicker) popup.getContentView().findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        assertFalse(popup.isShowing());
    }

    /** The view of the shown dialog with this text. */
    private static View dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Shown dialogs from earlier steps stay in the shadow's record, so only those still
            // showing and holding the text count. If none match, the test fails with that text in
            // the message.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d.getWindow().getDecorView();
        }
        throw new AssertionError("no dialog " + text);
    }

    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The finder checks the GPS provider, so only that provider is switched on the shadowed
        // LocationManager.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** 涉税信息 tab: the taxpayer's name and the grids of a person; a unit gets its own grid only. */
    @Test
    public void hubShowsNameAndGridsOfTheKind() {
        loggedInAs(GR);
        TaxActivity a = open(TaxActivity.class);
        assertTrue(texts(a).contains("张三"));
        assertTrue(texts(a).contains("自然人相关查询"));
        assertEquals(Arrays.asList("自然人基本信息查询"), names(a, R.id.gv_natural));
        assertEquals(Arrays.asList("个人所得税自行申报查询", "个人所得税12万元申报查询", "个人所得税扣缴申报查询", "个人住房房产税信息查询"),
                names(a, R.id.gv_personal));
        assertEquals(Arrays.asList("房屋信息查询", "土地信息查询"), names(a, R.id.gv_house));
        assertEquals(Arrays.asList("车辆信息查询", "船舶信息查询"), names(a, R.id.gv_car_boat));

        tapCell(a, R.id.gv_natural, 0);
        assertEquals(TaxActivity.NATURAL_BASE_INFO, started(TaxInfoActivity.class).getIntExtra("intent", 0));
        tapCell(a, R.id.gv_personal, 0);
        assertEquals(TaxActivity.PERSONAL_DECLARE, started(TaxInfoChooseDialog.class).getIntExtra("intent", 0));
        tapCell(a, R.id.gv_personal, 1);
        assertEquals(TaxActivity.PERSONAL_12_DECLARE, started(TaxMiddleActivity.class).getIntExtra("intent", 0));
        tapCell(a, R.id.gv_house, 1);
        assertEquals(TaxActivity.LAND_SELF_USE, started(TaxMiddleActivity.class).getIntExtra("intent", 0));
        tapCell(a, R.id.gv_car_boat, 1);
        assertEquals(TaxActivity.BOAT, started(TaxMiddleActivity.class).getIntExtra("intent", 0));

        loggedInAs(DW);
        a = open(TaxActivity.class);
        assertTrue(texts(a).contains("重庆示例科技有限公司"));
        assertTrue(texts(a).contains("单位纳税人信息查询"));
        // The unit's single grid has 11 cells, in the same order as the routes table in the next
        // test.
        assertEquals(11, count(a, R.id.gv_natural));
        assertEquals(View.GONE, a.findViewById(R.id.gv_personal).getVisibility());
        assertFalse(texts(a).contains("车船相关查询"));
    }

    /** A unit's cells go to the detail, the list or the query dialog by code; other kinds see a text only. */
    @Test
    public void hubCellsRouteByKind() {
        loggedInAs(DW);
        TaxActivity a = open(TaxActivity.class);
        Object[][] routes = {{TaxInfoActivity.class, TaxActivity.NATURAL_BASE_INFO}, {TaxInfoChooseDialog.class, TaxActivity.DW_TAX_TYPE_CONFIRM},
                {TaxInfoChooseDialog.class, TaxActivity.INVESTOR}, {TaxMiddleActivity.class, TaxActivity.DEPOSIT},
                {TaxMiddleActivity.class, TaxActivity.DW_REGISTER_CHANGE}, {TaxInfoActivity.class, TaxActivity.CLOSE_OPEN_BUSINESS},
                {TaxInfoChooseDialog.class, TaxActivity.PROJECT_DEVELOPMENT}, {TaxMiddleActivity.class, TaxActivity.INSTALLATION},
                {TaxInfoActivity.class, TaxActivity.FINANCIAL_REGULATION}, {TaxInfoChooseDialog.class, TaxActivity.SOCIAL_SECUTITY_ARREARAGE},
                {TaxInfoChooseDialog.class, TaxActivity.DECLARE_CONDITION_QUERY}};
        // A row's index in routes is the cell position tapped, so the table must follow the grid's
        // order.
        for (int i = 0; i < routes.length; i++) {
            tapCell(a, R.id.gv_natural, i);
            assertEquals(routes[i][1], started((Class<?>) routes[i][0]).getIntExtra("intent", 0));
        }

        // These kinds log in with the unit's code, yet the hub hides its grids and shows only the
        // notice text.
        for (String kind : new String[]{"XM", "KQJY", "SWBY"}) {
            loggedInAs(DW, kind);
            a = open(TaxActivity.class);
            assertEquals(View.GONE, a.findViewById(R.id.lyt_hide).getVisibility());
            assertTrue(texts(a).contains("当前身份暂无涉税信息查询"));
        }
    }

    /** Query dialog: the dates picked fill the fields, 确定 opens the list of that period. */
    @Test
    public void chooseDialogDatesOpenTheList() {
        loggedInAs(GR);
        TaxInfoChooseDialog d = open(TaxInfoChooseDialog.class, TaxActivity.PERSONAL_DECLARE);
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_tax_start).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_declare_date).getVisibility());
        d.findViewById(R.id.et_tax_start).performClick();
        pickDate(2024, 1, 1);
        d.findViewById(R.id.et_tax_end).performClick();
        pickDate(2024, 12, 31);
        assertEquals("2024-01-01", text(d, R.id.et_tax_start));
        assertEquals("2024-12-31", text(d, R.id.et_tax_end));

        d.findViewById(R.id.btn_right).performClick();
        Intent list = started(TaxMiddleActivity.class);
        // 确定 both starts the list and finishes the dialog.
        assertTrue(d.isFinishing());
        assertEquals(TaxActivity.PERSONAL_DECLARE, list.getIntExtra("intent", 0));
        assertEquals("2024-01-01", list.getStringExtra("etTaxStart"));

        TaxMiddleActivity m = open(TaxMiddleActivity.class, list);
        // The list loads in the background, so its count is polled before any row is read.
        waitFor(() -> count(m, R.id.list) > 0);
        assertEquals("个人所得税自行申报查询", text(m, R.id.tv_title));
        assertEquals(1, count(m, R.id.list));
        assertEquals("2024-01-01至2024-12-31", ((Function) adapter(m, R.id.list).getItem(0)).functionContent1);
    }

    /** The dialog's fields and labels by code. */
    @Test
    public void chooseDialogFieldsByCode() {
        TaxInfoChooseDialog d = open(TaxInfoChooseDialog.class, TaxActivity.DW_TAX_TYPE_CONFIRM);
        assertEquals("认定有效期起", text(d, R.id.tv_start_time));
        d = open(TaxInfoChooseDialog.class, TaxActivity.INVESTOR);
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_effect_start).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_tax_start).getVisibility());
        d = open(TaxInfoChooseDialog.class, TaxActivity.SOCIAL_SECUTITY_ARREARAGE);
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_social_security_number).getVisibility());
        d = open(TaxInfoChooseDialog.class, TaxActivity.DECLARE_CONDITION_QUERY);
        for (int id : new int[]{R.id.layout_declare_date, R.id.layout_declare_type, R.id.layout_levy_item,
                R.id.layout_declare_start, R.id.layout_declare_end}) {
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        }
        d.findViewById(R.id.et_declare_end).performClick();
        pickDate(2025, 3, 9);
        assertEquals("2025-03-09", text(d, R.id.et_declare_end));
        d.findViewById(R.id.btn_left).performClick();
        assertTrue(d.isFinishing());
    }

    /** House list: 自用/承租/出租 each show their houses; a row opens its detail. Land 出租 has none. */
    @Test
    public void houseListByUseAndRowDetail() {
        loggedInAs(GR);
        TaxMiddleActivity m = open(TaxMiddleActivity.class, TaxActivity.HOUSE_SELF_USE);
        waitFor(() -> count(m, R.id.list) == 1);
        assertEquals("房屋信息查询", text(m, R.id.tv_title));
        assertEquals(View.VISIBLE, m.findViewById(R.id.rbtn_group).getVisibility());
        assertEquals("承租", text(m, R.id.rbtn2));
        assertEquals("重庆市渝北区龙溪街道8号1-1", ((Function) adapter(m, R.id.list).getItem(0)).functionContent);

        m.findViewById(R.id.rbtn2).performClick();
        waitFor(() -> count(m, R.id.list) == 1 && ((Function) adapter(m, R.id.list).getItem(0)).functionContent.contains("江北区"));
        pull(m, true);
        // A pull down reloads the tab that is selected, so the one row of the second tab comes
        // back rather than the first tab's row.
        waitFor(() -> count(m, R.id.list) == 1 && ((Function) adapter(m, R.id.list).getItem(0)).functionContent.contains("江北区"));
        tapRow(m, 0);
        Intent detail = started(TaxInfoActivity.class);
        // The detail is opened for the second tab, and the intent carries typeCode 1 for it.
        assertEquals(1, detail.getIntExtra("typeCode", -1));

        TaxInfoActivity info = open(TaxInfoActivity.class, detail);
        assertEquals("房屋信息查询", text(info, R.id.tv_title));
        assertTrue(rows(info).contains("房屋坐落地=重庆市江北区建新北路6号3-2"));
        // A field with no value still shows its label, with nothing after the equals sign.
        assertTrue(rows(info).contains("承租房屋应税原值="));
        assertTrue(rows(info).contains("纳税人名称=张三"));

        TaxMiddleActivity land = open(TaxMiddleActivity.class, TaxActivity.LAND_SELF_USE);
        waitFor(() -> count(land, R.id.list) == 1);
        Adapter before = adapter(land, R.id.list);
        land.findViewById(R.id.rbtn3).performClick();
        // An empty result replaces the adapter rather than clearing the old one. Waiting for a new
        // adapter object tells the fresh empty page apart from the previous one-row list before
        // its count is checked.
        waitFor(() -> adapter(land, R.id.list) != before);
        assertEquals(0, count(land, R.id.list));
        assertTrue(texts(land).contains("暂无数据"));
    }

    /** Paging: 10 rows a page; pulling up adds the next page, an empty one says all is loaded; pulling down starts over. */
    @Test
    public void listPages() {
        loggedInAs(DW);
        TaxMiddleActivity m = open(TaxMiddleActivity.class, TaxActivity.DECLARE_CONDITION_QUERY);
        // Pages hold 10 rows and this unit has 13. The first pull up adds 3, and a second pull up
        // gets an empty page: it only shows the toast and leaves the 13 rows. A pull down reloads
        // from the first page, so the count drops back to 10.
        waitFor(() -> count(m, R.id.list) == 10);
        pull(m, false);
        waitFor(() -> count(m, R.id.list) == 13);
        assertEquals("2025-02-10", ((Function) adapter(m, R.id.list).getItem(12)).functionContent2);
        pull(m, false);
        waitFor(() -> "已加载出全部数据".equals(latestToast()));
        assertEquals(13, count(m, R.id.list));
        pull(m, true);
        waitFor(() -> count(m, R.id.list) == 10);
        assertEquals("2024-02-10", ((Function) adapter(m, R.id.list).getItem(0)).functionContent2);
    }

    /** Each list code asks its own key: every code shows its taxpayer's rows under its title. */
    @Test
    public void listKeyByCode() {
        Object[][] codes = {{TaxActivity.CAR, GR, "车辆信息查询"}, {TaxActivity.BOAT, GR, "船舶信息查询"},
                {TaxActivity.LAND_SELF_USE, GR, "土地信息查询"}, {TaxActivity.HOUSE_SELF_USE, GR, "房屋信息查询"},
                {TaxActivity.PERSONAL_DECLARE, GR, "个人所得税自行申报查询"}, {TaxActivity.PERSONAL_12_DECLARE, GR, "个人所得税12万元申报查询"},
                {TaxActivity.PERSONAL_DECLARE_CHARGE, GR, "个人所得税扣缴申报查询"}, {TaxActivity.PERSONAL_HOUSE_DECLARE, GR, "个人住房房产税信息查询"},
                {TaxActivity.DW_TAX_TYPE_CONFIRM, DW, "税费种认定信息"}, {TaxActivity.INVESTOR, DW, "投资方信息"},
                {TaxActivity.DEPOSIT, DW, "存款账户信息"}, {TaxActivity.DW_REGISTER_CHANGE, DW, "登记变更信息"},
                {TaxActivity.PROJECT_DEVELOPMENT, DW, "开发项目登记信息"}, {TaxActivity.INSTALLATION, DW, "建安项目登记信息"},
                {TaxActivity.SOCIAL_SECUTITY_ARREARAGE, DW, "社保费欠税信息查询"}, {TaxActivity.DECLARE_CONDITION_QUERY, DW, "申报信息查询"}};
        for (Object[] c : codes) {
            loggedInAs((String) c[1]);
            TaxMiddleActivity m = open(TaxMiddleActivity.class, (Integer) c[0]);
            waitFor(() -> count(m, R.id.list) > 0);
            assertEquals(c[2], text(m, R.id.tv_title));
            tapRow(m, 0);
            TaxInfoActivity info = open(TaxInfoActivity.class, started(TaxInfoActivity.class));
            // A detail must have more than three rows, so a screen showing only a header or a few
            // defaults is caught. The code is put first in the message to name the failing case.
            assertTrue(c[0] + " detail", count(info, R.id.list) > 3);
        }
    }

    /** A house tax declaration with no voucher number shows its detail with the number empty. */
    @Test
    public void houseDeclareWithoutVoucherNumber() {
        // The server's fixture is changed before login so that the first row of this list comes
        // back with an empty voucher number.
        SERVER.data().file("taxinfo").getJSONObject("lists").getJSONObject("GRZFFCSZBXXCX").getJSONArray("rows").getJSONObject(0).put("pzxh", "");
        loggedInAs(GR);
        TaxMiddleActivity m = open(TaxMiddleActivity.class, TaxActivity.PERSONAL_HOUSE_DECLARE);
        waitFor(() -> count(m, R.id.list) == 2);
        tapRow(m, 0);
        TaxInfoActivity info = open(TaxInfoActivity.class, started(TaxInfoActivity.class));
        // The empty voucher number still gives a row, with an empty value, and the other fields
        // are unaffected.
        assertTrue(rows(info).containsAll(Arrays.asList("所属期起=2024-01-01", "凭证编号=", "应缴纳税额=480.00")));
    }

    /** Detail asked from the server: the person's or the unit's base record, 停复业 and 财务制度. */
    @Test
    public void detailFromServer() {
        loggedInAs(GR);
        TaxInfoActivity a = open(TaxInfoActivity.class, TaxActivity.NATURAL_BASE_INFO);
        waitFor(() -> count(a, R.id.list) > 0);
        assertEquals("自然人基本信息", text(a, R.id.tv_title));
        assertTrue(rows(a).contains("姓名=张三"));

        loggedInAs(DW);
        TaxInfoActivity unit = open(TaxInfoActivity.class, TaxActivity.NATURAL_BASE_INFO);
        waitFor(() -> count(unit, R.id.list) > 0);
        assertEquals("单位纳税人基本信息", text(unit, R.id.tv_title));
        assertTrue(rows(unit).contains("纳税人名称=重庆示例科技有限公司"));
        // The unit's base record maps to exactly 37 label rows.
        assertEquals(37, count(unit, R.id.list));

        TaxInfoActivity stop = open(TaxInfoActivity.class, TaxActivity.CLOSE_OPEN_BUSINESS);
        waitFor(() -> count(stop, R.id.list) > 0);
        assertEquals("停复业信息", text(stop, R.id.tv_title));
        TaxInfoActivity finance = open(TaxInfoActivity.class, TaxActivity.FINANCIAL_REGULATION);
        waitFor(() -> count(finance, R.id.list) > 0);
        assertEquals("财务制度备案信息", text(finance, R.id.tv_title));
    }

    /** Office finder: offices near the location as markers; a marker's panel dials and navigates; the list tab. */
    @Test
    public void officeFinder() {
        loggedInAs(GR);
        gps(true);
        SeekTaxActivity a = open(SeekTaxActivity.class);
        SupportMapFragment map = (SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("map_fragment");
        // The markers are added once the location is known, so their count is polled. Seven
        // offices come back for this location.
        waitFor(() -> map.getBaiduMap().getMarkers().size() == 7);
        Marker nearest = map.getBaiduMap().getMarkers().get(0);
        assertEquals("国家税务总局重庆市渝中区税务局", ((LocationData) nearest.getExtraInfo().get("data")).swjgmc);

        nearest.performClick();
        assertTrue(texts(a).contains("重庆市渝中区中山三路131号"));
        assertTrue(texts(a).contains("023-63890000"));
        a.findViewById(R.id.btn_call).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023-63890000", dial.getDataString());
        a.findViewById(R.id.btn_navi).performClick();
        Intent navi = started();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // The navigation intent's data must carry the office's coordinates as the destination.
        assertTrue(navi.getDataString().contains("destination=latlng:29.557,106.547"));

        a.findViewById(R.id.rbtn_list).performClick();
        // The list tab's views exist only after switching to it, so the lookup may still be null
        // while the condition is polled.
        waitFor(() -> a.findViewById(R.id.lv_seek_left) != null && count(a, R.id.lv_seek_left) == 4);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rightBtn).getVisibility());
        tapCell(a, R.id.lv_seek_left, 2);
        waitFor(() -> count(a, R.id.lv_seek_right) == 2);
        assertEquals("江北区观音桥办税服务厅", ((LocationData) adapter(a, R.id.lv_seek_right).getItem(1)).swjgmc);
        tapCell(a, R.id.lv_seek_left, 0);
        waitFor(() -> count(a, R.id.lv_seek_right) == 1 && "张三".equals(((LocationData) adapter(a, R.id.lv_seek_right).getItem(0)).nsrmc));
    }

    /** Without GPS the finder asks to open it: 去设置 opens the location settings, 取消 leaves. */
    @Test
    public void officeFinderAsksForGps() {
        gps(false);
        SeekTaxActivity a = open(SeekTaxActivity.class);
        dialogShowing("打开GPS功能后方可使用本功能！").findViewById(R.id.confirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        // 去设置 leaves the finder open behind the settings screen, while 取消 below finishes it.
        assertFalse(a.isFinishing());
        a = open(SeekTaxActivity.class);
        dialogShowing("打开GPS功能后方可使用本功能！").findViewById(R.id.cannel).performClick();
        assertTrue(a.isFinishing());
    }

    /** Declaration, inquiry and payment menus: each item opens its page or says its name. */
    @Test
    public void declareInquiryAndPayMenus() {
        TaxDeclareActivity declare = open(TaxDeclareActivity.class);
        assertEquals(17, count(declare, R.id.communicateList));
        assertEquals("房产税申报", names(declare, R.id.communicateList).get(6));
        tapCell(declare, R.id.communicateList, 6);
        // Opening the started intent checks that the declaration page can be built from it.
        open(DeclareActivity.class, started(DeclareActivity.class));

        TaxInquiryActivity inquiry = open(TaxInquiryActivity.class);
        assertEquals(5, count(inquiry, R.id.gridview_recommended));
        // The cell is built directly from the adapter, with no parent, to read its pressed-state
        // colour.
        View cell = adapter(inquiry, R.id.gridview_recommended).getView(0, null, null).findViewById(R.id.function_name);
        assertEquals(inquiry.getResources().getColor(R.color.old_title_bg),
                ((android.widget.TextView) cell).getTextColors().getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        tapCell(inquiry, R.id.gridview_recommended, 3);
        assertEquals("http://www.taxportal.example/fwh/cqsw/fwh/nsfw.do?sscx_qsqycx",
                started(MoreOperateActivity.class).getStringExtra("url"));

        NetTaxSActivity pay = open(NetTaxSActivity.class);
        tapCell(pay, R.id.communicateList, 1);
        // Some payment items open nothing and only show their name as a toast.
        assertEquals("缴纳社保费", latestToast());
    }

    /** 我要沟通 items open their pages; the field chooser fills its three lists; 通知 opens pages and the news list. */
    @Test
    public void communicateChooserAndNotices() {
        CommunicateActivity c = open(CommunicateActivity.class);
        assertEquals(Arrays.asList("纳税人学堂", "举报投诉", "政策咨询", "我的咨询", "帮你算税"), names(c, R.id.communicateList));
        tapCell(c, R.id.communicateList, 4);
        assertEquals("http://www.cq-l-tax.gov.cn/wemobile/bnss/index.jsp", started(MoreOperateActivity.class).getStringExtra("url"));

        ChooseParticipant p = open(ChooseParticipant.class, new Intent(app(), ChooseParticipant.class).putExtra("title", "选择项目"));
        // The three chooser lists fill from one response, so the first is polled and the other two
        // are checked after it.
        waitFor(() -> count(p, R.id.lv_citylisting) == 26);
        assertEquals("选择项目", text(p, R.id.tv_title));
        assertEquals(15, count(p, R.id.lv_countrylisting));
        assertEquals(17, count(p, R.id.lv_provincelisting));

        NoticeActivity n = open(NoticeActivity.class);
        n.findViewById(R.id.notice_2).performClick();
        assertEquals("http://www.cq-l-tax.gov.cn/wemobile/TzggServlet?abstracts=2", started(MoreOperateActivity.class).getStringExtra("url"));
        n.findViewById(R.id.notice_4).performClick();
        Intent news = started(ListInfoActivity.class);
        assertEquals(1, news.getIntExtra("flag", -1));

        ListInfoActivity info = open(ListInfoActivity.class, news);
        // The news adapter is set only once the list has loaded, so it may still be null while
        // polled.
        waitFor(() -> info.getListAdapter() != null && info.getListAdapter().getCount() == 3);
        assertTrue(texts(info).contains("政务公开"));
        assertEquals("0政务公开标题标题标题标题", ((ListItem) info.getListAdapter().getItem(0)).getText_left());

        // One item is appended to the server's news. The header refresh must then show it as a
        // fourth entry.
        SERVER.data().file("center").getJSONArray("news").add(JSON.parseObject("{\"n_id\":\"N004\",\"n_title\":\"新\",\"n_create_time\":\"2026-12-10 09:00:00\"}"));
        info.onHeaderRefresh((PullToRefreshView) info.findViewById(R.id.main_pull_refresh_view));
        waitFor(() -> info.getListView().getChildCount() == 4);
    }
}

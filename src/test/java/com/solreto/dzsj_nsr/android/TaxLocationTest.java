package com.solreto.dzsj_nsr.android;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.solreto.dzsj_nsr.AppTestBase;
import com.solreto.dzsj_nsr.android.activity.home.TaxLocationActivity;
import com.solreto.dzsj_nsr.android.model.LocationData;
import com.solreto.dzsj_nsr.android.model.UserData;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 办税地图: tax offices on the map, in the list and as service halls, against the stand-in.
 */
public class TaxLocationTest extends AppTestBase {
    /**
     * The seven offices near the default location. The map must show exactly these.
     */
    private static final List<String> NEAR_DEFAULT = Arrays.asList("国家税务总局重庆市渝中区税务局",
            "国家税务总局重庆市渝中区税务局第一税务所", "渝中区解放碑办税服务厅", "渝中区大坪办税服务厅",
            "国家税务总局重庆市江北区税务局", "国家税务总局重庆市江北区税务局第一税务所", "江北区观音桥办税服务厅");

    private ActivityController<TaxLocationActivity> controller;

    @After
    public void close() {
        // Cleared so a location set by one test does not move the next test's device.
        System.clearProperty("stub.location");
        // A test may already have destroyed the screen itself, and destroying it twice is avoided.
        // Every test calls start, so controller is set.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private TaxLocationActivity start() {
        controller = Robolectric.buildActivity(TaxLocationActivity.class).setup();
        return controller.get();
    }

    private static void clickRow(ListView list, int position) {
        click(list);
        list.performItemClick(null, position, position);
    }

    private static MapView map(TaxLocationActivity a) {
        MapView map = (MapView) a.findViewById(R.id.bmapView);
        // Markers arrive after the asynchronous query, so at least one must be present before
        // reading them.
        waitFor(() -> !map.getMap().getMarkers().isEmpty());
        return map;
    }

    private static List<String> markerNames(MapView map) {
        List<String> out = new ArrayList<String>();
        for (Marker m : map.getMap().getMarkers()) {
            // Each marker carries its LocationData under the key data, and the name is its swjgmc.
            out.add(((LocationData) m.getExtraInfo().get("data")).swjgmc);
        }
        return out;
    }

    private static void tap(MapView map, String name) {
        for (Marker m : map.getMap().getMarkers()) {
            if (name.equals(((LocationData) m.getExtraInfo().get("data")).swjgmc)) {
                assertTrue(m.performClick());
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    /** Opens tab 2 or 3 and returns its (left list, right list). */
    private static ListView[] tab(TaxLocationActivity a, int radioId, Class<? extends Fragment> type) {
        click(a.findViewById(radioId));
        idle();
        View view = null;
        // Takes the fragment of the given type. view stays null, and the next line fails, if the
        // tab has not created one.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                view = f.getView();
            }
        }
        return new ListView[]{(ListView) view.findViewById(R.id.listview),
                ((PullToRefreshListView) view.findViewById(R.id.listview_right)).getListView()};
    }

    private static List<String> firstTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        for (List<String> row : rows(list)) {
            // The first text of each row is the office or bureau name.
            out.add(row.get(0));
        }
        return out;
    }

    private static void refresh(TaxLocationActivity a) {
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_location_refresh, 0);
    }

    /** The shown dialog holding the office picture, or null. */
    private static Dialog detailsDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is still showing counts, so an earlier dismissed one is skipped.
            if (d.isShowing() && d.findViewById(R.id.iv_office_img) != null) {
                return d;
            }
        }
        return null;
    }

    /** The details dialog of a smart hall: its picture and the queue table. */
    private static void assertDetails(String name, String... firstRow) {
        // The picture becomes visible once the details have loaded. Waiting for it keeps the table
        // from being read empty.
        waitFor(() -> detailsDialog() != null && detailsDialog().findViewById(R.id.iv_office_img).getVisibility() == View.VISIBLE);
        Dialog d = detailsDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(name));
        List<List<String>> table = rows((ListView) d.findViewById(R.id.listview));
        assertEquals(Arrays.asList(firstRow), table.get(0));
    }

    @Test
    public void mapTabShowsNearbyOfficesAndAHallsQueue() {
        TaxLocationActivity a = start();
        MapView map = map(a);
        assertEquals(NEAR_DEFAULT.size(), markerNames(map).size());
        assertTrue(markerNames(map).containsAll(NEAR_DEFAULT));

        tap(map, "渝中区解放碑办税服务厅");
        // The queue figures arrive after the tap, so the other texts are checked only once 当前等候:6
        // shows.
        waitFor(() -> texts(map).contains("当前等候:6"));
        assertTrue(texts(map).containsAll(Arrays.asList("渝中区解放碑办税服务厅", "地址：重庆市渝中区邹容路68号",
                "电话：023-63890101", "已办理数:48", "导航", "电话", "详情")));

        click(a.findViewById(R.id.ll_tax_tel));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:023-63890101", dial.getDataString());

        click(a.findViewById(R.id.ll_navi));
        Intent navi = shadowOf(a).getNextStartedActivity();
        // Navigation targets the hall at latitude 29.559, longitude 106.573.
        assertTrue(navi.getDataString().contains("destination=latlng:29.559,106.573"));

        click(a.findViewById(R.id.ll_tax_details));
        assertDetails("解放碑办税服务厅", "业务分类名称:综合业务", "平均等候时间:12分钟", "平均办理时间:8分钟",
                "当前等候数:4人", "开发窗口数:5个");
    }

    @Test
    public void leavingTheScreenDropsTheQueryStillRunning() throws Exception {
        // The server answers after 1 s. The screen is destroyed before that, and the 2 s sleep
        // lets the late answer arrive.
        SERVER.tax("QUERYJWDSWJG", r -> {
            Thread.sleep(1000);
            return r.ok(SERVER.data().table("offices"));
        });
        MapView map = (MapView) start().findViewById(R.id.bmapView);
        controller.pause().stop().destroy();
        Thread.sleep(2000);
        idle();
        // A late answer must not put markers on a destroyed screen's map.
        assertTrue(map.getMap().getMarkers().isEmpty());
    }

    @Test
    public void detailsOfAHallWithoutQueueRowsStillOpenOnTheMapAndInTheOfficeTab() {
        // Removing business leaves hall 25001019001 with no queue rows.
        SERVER.data().find("offices", "swjgDm", "25001019001").remove("business");
        TaxLocationActivity a = start();
        tap(map(a), "渝中区解放碑办税服务厅");
        click(a.findViewById(R.id.ll_tax_details));
        waitFor(() -> detailsDialog() != null);
        // The details dialog still opens, with an empty table.
        assertEquals(0, ((ListView) detailsDialog().findViewById(R.id.listview)).getCount());
        detailsDialog().dismiss();

        ListView[] lists = tab(a, R.id.radioButton3, com.solreto.dzsj_nsr.android.fragment.TaxOfficeFragment.class);
        waitFor(() -> lists[0].getCount() == 3);
        clickRow(lists[0], 0);
        waitFor(() -> lists[1].getCount() > 0);
        click(lists[1].getAdapter().getView(0, null, lists[1]).findViewById(R.id.tv_ddnum));
        waitFor(() -> detailsDialog() != null);
    }

    @Test
    public void markerDetailsShowQueueOnlyForSmartHallsAndSayWhenNoPhone() {
        TaxLocationActivity a = start();
        MapView map = map(a);
        tap(map, "国家税务总局重庆市渝中区税务局");
        assertTrue(texts(map).contains("电话：023-63890000"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_ddnum).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_tax_details).getVisibility());

        tap(map, "渝中区大坪办税服务厅");
        assertTrue(texts(map).containsAll(Arrays.asList("地址：重庆市渝中区大坪正街19号", "电话：暂无数据")));
        assertEquals(View.GONE, a.findViewById(R.id.tv_ddtime).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_tax_details).getVisibility());
        click(a.findViewById(R.id.ll_tax_tel));
        assertEquals("抱歉，暂无该税务机关的联系电话！", latestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void markersFollowTheDeviceAndRefreshReloadsThem() {
        // The device position is given as latitude,longitude. Near it, only the two 万州区 offices
        // are listed.
        System.setProperty("stub.location", "30.8090,108.4000");
        TaxLocationActivity a = start();
        MapView map = map(a);
        assertEquals(2, markerNames(map).size());
        assertTrue(markerNames(map).containsAll(Arrays.asList("万州区办税服务厅", "国家税务总局重庆市万州区税务局")));

        // Cloned so the existing office stays. The copy gets a new code and name and sits about
        // 0.001 degrees from the device.
        JSONObject office = SERVER.data().find("offices", "swjgDm", "25101019001").clone();
        SERVER.data().table("offices").add(office.fluentPut("swjgDm", "25101019002").fluentPut("swjgmc", "万州区高笋塘办税服务厅")
                .fluentPut("jgwd", 30.8095).fluentPut("jgjd", 108.4010));
        // The refresh reloads the markers, so the added hall appears as the third.
        refresh(a);
        waitFor(() -> markerNames(map).size() == 3);
        assertTrue(markerNames(map).contains("万州区高笋塘办税服务厅"));
    }

    @Test
    public void listTabListsOfficesUnderABureauMineAndByName() {
        UserData user = new UserData();
        // User 100003's own office is the one listed under 我的管理机关.
        user.yhid = "100003";
        ((MyApplication) RuntimeEnvironment.getApplication()).saveUserData(user);
        TaxLocationActivity a = start();
        ListView[] lists = tab(a, R.id.radioButton2, com.solreto.dzsj_nsr.android.fragment.TaxListFragment.class);
        waitFor(() -> lists[0].getCount() == 4);
        assertEquals(Arrays.asList("我的管理机关", "渝中区税务局", "江北区税务局", "万州区税务局"), firstTexts(lists[0]));

        // Row 2 is 江北区税务局, which has two offices below it.
        clickRow(lists[0], 2);
        waitFor(() -> lists[1].getCount() == 2);
        assertEquals(Arrays.asList("国家税务总局重庆市江北区税务局第一税务所", "江北区观音桥办税服务厅"), firstTexts(lists[1]));

        clickRow(lists[0], 0);
        waitFor(() -> lists[1].getCount() == 1);
        assertEquals(Arrays.asList("重庆示例科技有限公司", "国家税务总局重庆市渝中区税务局第一税务所",
                "地址：重庆市渝中区民族路166号", "电话：023-63890021", "导航", "电话"), rows(lists[1]).get(0));

        // The search field sits two parents above the left list.
        EditText search = (EditText) ((View) lists[0].getParent().getParent()).findViewById(R.id.serch_ed);
        search.setText("办税服务厅");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> lists[1].getCount() == 4);
        assertEquals(Arrays.asList("渝中区解放碑办税服务厅", "渝中区大坪办税服务厅", "江北区观音桥办税服务厅", "万州区办税服务厅"),
                firstTexts(lists[1]));

        // A new bureau with an empty sjswjgDm is added. After the refresh it is listed fifth.
        SERVER.data().table("offices").add(new JSONObject().fluentPut("swjgDm", "25001120000").fluentPut("swjgjc", "渝北区税务局")
                .fluentPut("swjgmc", "国家税务总局重庆市渝北区税务局").fluentPut("sjswjgDm", ""));
        refresh(a);
        // A refresh empties the right list at once, before the left list reloads.
        assertEquals(0, lists[1].getCount());
        waitFor(() -> lists[0].getCount() == 5);
        assertEquals("渝北区税务局", firstTexts(lists[0]).get(4));
    }

    @Test
    public void searchWithoutMatchEmptiesTheList() {
        TaxLocationActivity a = start();
        ListView[] lists = tab(a, R.id.radioButton2, com.solreto.dzsj_nsr.android.fragment.TaxListFragment.class);
        EditText search = (EditText) ((View) lists[0].getParent().getParent()).findViewById(R.id.serch_ed);
        search.setText("江北");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> lists[1].getCount() == 3);
        search.setText("南岸");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match must empty the list, not keep the previous results.
        waitFor(() -> lists[1].getCount() == 0);
    }

    @Test
    public void officeTabListsOnlyTheServiceHallsAndTheirQueues() {
        TaxLocationActivity a = start();
        ListView[] lists = tab(a, R.id.radioButton3, com.solreto.dzsj_nsr.android.fragment.TaxOfficeFragment.class);
        waitFor(() -> lists[0].getCount() == 3);
        assertEquals(Arrays.asList("渝中区税务局", "江北区税务局", "万州区税务局"), firstTexts(lists[0]));
        // The office tab has no search field.
        assertEquals(View.GONE, ((View) lists[0].getParent().getParent()).findViewById(R.id.serch_ed).getVisibility());

        clickRow(lists[0], 0);
        waitFor(() -> lists[1].getCount() > 0);
        assertEquals(Arrays.asList("渝中区解放碑办税服务厅", "渝中区大坪办税服务厅"), firstTexts(lists[1]));
        waitFor(() -> rows(lists[1]).get(0).contains("当前等候:6   已办理数:48"));
        // Only the first hall shows queue figures. The second has none.
        assertFalse(rows(lists[1]).get(1).toString().contains("当前等候"));

        View row = lists[1].getAdapter().getView(0, null, lists[1]);
        click(row.findViewById(R.id.tv_ddnum));
        assertDetails("解放碑办税服务厅", "业务分类名称:综合业务", "平均等候时间:12分钟", "平均办理时间:8分钟",
                "当前等候数:4人", "开发窗口数:5个");
    }
}

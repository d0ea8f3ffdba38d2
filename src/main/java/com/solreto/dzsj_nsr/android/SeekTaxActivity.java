/*
 * Shows tax offices near the device either on a map or in a list, switched by a radio group that
 * swaps two fragments in one container. onResume sets up the map and a location client. Each fix
 * from MyLocationListenner is stored in static fields and passed to queryJWDSWJG, which posts a
 * query only while isReflash is set, so one query runs per resume or refresh press.
 * handlerRespSuccess turns the response into markers through initOverlay. Tapping a marker fills a
 * bottom panel whose buttons start navigation or a phone dial for that office.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.LocationData;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.NaviUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看税务机关；包括地图、列表两种展示方式。 整体布局为RadioGroup，即单选按钮组，分别显示列表fragment和地图fragment。
 */
public class SeekTaxActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    /**
     * Map padding set in the marker click handler. The larger bottom value leaves room for the
     * info panel placed at the bottom of the map.
     */
    private static final int paddingLeft = 0;
    private static final int paddingRight = 0;
    private static final int paddingTop = 200;
    private static final int paddingBottom = 300;
    /**
     * Request code passed to post and matched in both response handlers to pick out the office
     * query.
     */
    public static final int REQCODE_QUERY_QUERYJWDSWJG = 10011;
    private Marker mMarker;

    /**
     * Kept static so the static getters work without an instance. Both stay 0 until the first fix
     * arrives, so a refresh before that queries with 0,0.
     */
    protected static double mLatitude = 0; // 当前纬度
    protected static double mLongitude = 0;// 当前经度
    /**
     * Gate for queryJWDSWJG: onResume and the refresh button set it, and the query itself clears
     * it.
     */
    private boolean isReflash;
    /**
     * True while the list tab is selected; onResume then skips all map and location setup.
     */
    private boolean isRbtnList;

    private UiSettings mUiSettings;

    private SDKReceiver mReceiver = null;// 广播接收器

    private RadioGroup group;

    LocationClient mLocClient;

    /**
     * Fragment now shown in the shared container; switchContent compares against it to skip a
     * switch to the same fragment.
     */
    private Fragment mContent;

    private SkinSettingManager mSettingManager;

    SupportMapFragment map;

    SeekTaxFragment seekTaxFragment;

    public MyLocationListenner myListener = new MyLocationListenner();

    private BaiduMap mBaiduMap;

    private MapView mMapView;

    /**
     * Only the first fix re-centres and zooms the map, so later fixes every 10 seconds do not move
     * the view.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * Marker icon, loaded at the end of the map branch of onResume and used by initOverlay for
     * every marker.
     */
    BitmapDescriptor bd;

    BitmapDescriptor mCurrentMarker;

    LinearLayout llBottom;

    /**
     * Guards addBottomView so the info panel is inflated and added to the map only once.
     */
    boolean isUIBottom = false; // 判断布局状态

    private List<LocationData> locationDatas;

    // 信息界面
    private RelativeLayout btnNavi, btnCall;
    private View.OnClickListener clickListenerNavi, clickListenerCall;

    private TextView tvJGMC, tvAddress, tvPhone;

    public static double getmLatitude() {
        return mLatitude;
    }

    public static double getmLongitude() {
        return mLongitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before the layout that holds the map is set.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_seek_tax);
        titleInitWithBack();
        // Used by the refresh button only to hold the static coordinates; queryJWDSWJG reads the
        // statics directly.
        final BDLocation mBdLocation = new BDLocation();
        tvTitle.setText("查看税务机关");
        btnRight.setImageResource(R.drawable.reflash);
        ((TextView) findViewById(R.id.rightText)).setText(R.string.taxmap_refresh);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBdLocation.setLatitude(mLatitude);
                mBdLocation.setLongitude(mLongitude);
                // Reopening the gate lets queryJWDSWJG post again after the last query closed it.
                isReflash = true;
                queryJWDSWJG(mBdLocation);
            }
        });
        group = (RadioGroup) findViewById(R.id.radiogroup);
        group.setOnCheckedChangeListener(this);
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These action strings are matched again in SDKReceiver, which only logs them.
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
        // Starting camera is tilted by -20 at zoom 15, with the compass and zoom buttons turned
        // off.
        MapStatus mapStatus = new MapStatus.Builder().overlook(-20).zoom(15).build();
        BaiduMapOptions BMapOptions = new BaiduMapOptions().mapStatus(mapStatus).compassEnabled(false)
                .zoomControlsEnabled(false);
        map = SupportMapFragment.newInstance(BMapOptions);
        mContent = map;
        // Both fragments share the R.id.map container; switchContent adds the list fragment there
        // on first use.
        getSupportFragmentManager().beginTransaction().add(R.id.map, map, "map_fragment").commit();
        seekTaxFragment = new SeekTaxFragment();
        mSettingManager = new SkinSettingManager(this);
        mSettingManager.initSkins();
        findViewById(R.id.seek_bg).setBackgroundResource(mSettingManager.getCurrentSkinRes());

    }

    /**
     * Replace contentLayout with other fragment
     *
     * @param from current fragment
     * @param to   fragment to show
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_out);
            // A fragment is added once and afterwards only hidden or shown, so its views and state
            // survive tab switches.
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.map, to).commit(); // 隐藏当前的fragment，add下一个fragment
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个fragment
            }
        }
    }

    /**
     * 获得周边税务机关
     *
     * @param location locationData
     */
    public void queryJWDSWJG(BDLocation location) {
        // The location parameter is not read; the body uses mLongitude and mLatitude. Each call
        // made while the gate is open sends one query and closes the gate, so the repeated
        // location updates do not repeat the query.
        if (isReflash) {
            this.isReflash = false;

            RequestParams params = new RequestParams();
            JSONObject object = new JSONObject();
            // The condition is a JSON object with jd taken from the longitude and wd from the
            // latitude, sent as a string next to the interface key.
            object.put("jd", mLongitude);
            object.put("wd", mLatitude);
            params.put("interfaceKey", "QUERYJWDSWJG");
            params.put("condition", JSON.toJSONString(object));
            post("interface/nsr/query",
                    params, BaseRespData.class,
                    REQCODE_QUERY_QUERYJWDSWJG, true,
                    "正在查询周边税务机关");
        }
    }

    @Override
    protected void handlerRespSuccess(int reqcode, BaseRespData data) {
        super.handlerRespSuccess(reqcode, data);
        if (reqcode == REQCODE_QUERY_QUERYJWDSWJG) {
            // The result is read as text and parsed into a LocationData list, which replaces the
            // whole marker set.
            locationDatas = JSON.parseArray(data.result.toString(), LocationData.class);
            initOverlay(locationDatas);
        }
    }

    @Override
    protected void handlerRespFailed(int reqcode, BaseRespData data) {
        super.handlerRespFailed(reqcode, data);
        if (reqcode == REQCODE_QUERY_QUERYJWDSWJG) {
            toast("查询周边税务机关失败，请刷新本页");
        }
    }

    /**
     * 添加地址信息布局
     *
     * @param mapView
     */
    private void addBottomView(MapView mapView) {
        if (!isUIBottom) {
            isUIBottom = true;
            llBottom = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ll_seek_bottom, null);
            tvJGMC = (TextView) llBottom.findViewById(R.id.tv_name);
            tvAddress = (TextView) llBottom.findViewById(R.id.tv_address);
            tvPhone = (TextView) llBottom.findViewById(R.id.tv_phone);
            btnCall = (RelativeLayout) llBottom.findViewById(R.id.btn_call);
            btnNavi = (RelativeLayout) llBottom.findViewById(R.id.btn_navi);
            // Absolute layout: the panel is 40 pixels narrower than the map and anchored at point
            // (20, map height - 10), which leaves 20 pixels on each side.
            MapViewLayoutParams params = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode)
                    .width(mapView.getWidth() - 40).height(llBottom.getHeight()).point(new Point(20, mapView.getHeight() - 10))
                    .align(1, 16).build();
            mapView.addView(llBottom, params);
        }
    }

    /**
     * 在地图上添加税务机关标注
     *
     * @param locationDatas list_data
     */
    public void initOverlay(final List<LocationData> locationDatas) { // add marker
        // to
        // map

        mBaiduMap.clear();
        // The map has just been cleared, so each query result fully replaces the earlier markers.
        List<LatLng> listLatlngs = new ArrayList<LatLng>();
        int i;
        for (i = 0; i < locationDatas.size(); i++) {
            // LatLng takes latitude first and longitude second, so jgwd fills the latitude slot
            // and jgjd the longitude slot.
            listLatlngs.add(new LatLng(locationDatas.get(i).jgwd, locationDatas.get(i).jgjd));
        }
        for (i = 0; i < listLatlngs.size(); i++) {
            MarkerOptions ooA = new MarkerOptions().position(listLatlngs.get(i)).icon(bd).zIndex(9)
                    .draggable(true);
            ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
            // mMarker is left pointing at the last marker added. Each marker carries its office in
            // an extra-info bundle under the key data, which the click handler reads back.
            mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", locationDatas.get(i));
            mMarker.setExtraInfo(bundle);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断GPS是否开启
        if (!NaviUtils.isGPSOPen(this)) {
            HelperTools.MyLog("----GPS not open----");
            // The cancel button finishes this activity; the other opens the GPS settings, and the
            // next onResume checks again.
            gpsDialog();
        }
        if (!isRbtnList) {
            // Opening the gate here makes the first fix after each resume run one office query.
            isReflash = true;
            mBaiduMap = map.getBaiduMap();
            mMapView = map.getMapView();
            mMapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
            mUiSettings = mBaiduMap.getUiSettings();
            mMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMapView.getScaleControlViewWidth();
                    mMapView.getScaleControlViewHeight();
                }
            }, 0);
            mBaiduMap.setMyLocationEnabled(true);
            // 定位初始化
            if (mLocClient != null) {
                // Map setup is redone on each resume in map mode. The old client is stopped before
                // a fresh one replaces it, so the old client stops sending fixes.
                mLocClient.stop();
            }
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A scan span of 10000 ms asks for a fix every 10 seconds, and each fix reaches
            // onReceiveLocation.
            option.setScanSpan(10000);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setNeedDeviceDirect(false);
            option.setLocationNotify(false);
            option.setIgnoreKillProcess(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.SetIgnoreCacheException(false);
            mLocClient.setLocOption(option);
            mLocClient.start();
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
            // 地图标注事件监听
            mMapView.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Padding applied on the first tap stays in place afterwards, keeping map
                    // content clear of the panel added next.
                    mBaiduMap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    addBottomView(mMapView);
                    LocationData info = (LocationData) marker.getExtraInfo().get("data");
                    // An empty field shows a fixed placeholder text instead of a blank.
                    tvAddress.setText(TextUtils.isEmpty(info.swjgdz) ? "暂无数据" : info.swjgdz);
                    tvPhone.setText(TextUtils.isEmpty(info.swjglxdh) ? "暂无数据" : info.swjglxdh);
                    tvJGMC.setText(TextUtils.isEmpty(info.swjgmc) ? "暂无数据" : info.swjgmc);
                    // The buttons are rebound on every tap so they act on the office tapped last.
                    setListener(info);
                    return true;
                }
            });
            bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        }
    }

    /**
     * 设置导航、拨号按钮的监听
     *
     * @param info class set data
     */
    public void setListener(final LocationData info) {
        clickListenerNavi = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperTools.MyLog("导航：" + info.swjgjc + "from--"
                        + mLongitude + "," + mLatitude + "----to--"
                        + info.jgjd + "," + info.jgwd);
                NaviUtils.appNavi(SeekTaxActivity.this, info,
                        getmLongitude(), getmLatitude());
            }
        };
        clickListenerCall = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone number no intent is sent. With one, ACTION_DIAL opens the dialer
                // with the number filled in but does not place the call.
                if (!TextUtils.isEmpty(info.swjglxdh)) {
                    toast("拨打电话：" + info.swjgjc);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.swjglxdh));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    toast("对不起，暂无该税务机关的联系电话！");
                }
            }
        };
        btnNavi.setOnClickListener(clickListenerNavi);
        btnCall.setOnClickListener(clickListenerCall);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates, turns off the location layer, and unregisters the receiver
        // registered in onCreate.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_map:
                // The refresh button and its label show only on the map tab; the list tab hides
                // them.
                isRbtnList = false;
                btnRight.setVisibility(View.VISIBLE);
                findViewById(R.id.rightText).setVisibility(View.VISIBLE);
                switchContent(mContent, map);
                break;
            case R.id.rbtn_list:
                isRbtnList = true;
                btnRight.setVisibility(View.INVISIBLE);
                findViewById(R.id.rightText).setVisibility(View.INVISIBLE);
                switchContent(mContent, seekTaxFragment);
                break;
        }

    }

    /**
     * 如果GPS没有打开,显示选框让用户开启GPS
     */
    public void gpsDialog() {
        // Both buttons cancel the same dialog, and the first one also closes this screen.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        exit(dlg, "打开GPS功能后方可使用本功能！", "取消", "去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                NaviUtils.gotoGpsSystemSetting(SeekTaxActivity.this);
            }
        }, false);
    }

    /**
     * Only logs the SDK broadcasts and changes no state.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            HelperTools.MyLog("action:" + s);
            if (s.equals("permission check error")) {
                HelperTools.MyLog("sdk:key 验证出错! ");
            } else if (s.equals("permission check ok")) {
                HelperTools.MyLog("sdk:key 验证验证成功! ");
            } else if (s.equals("network error")) {
                HelperTools.MyLog("sdk:网络出错");
            }

        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude())
                    .build();
            HelperTools.MyLog("当前纬度：" + location.getLatitude() + "----当前经度："
                    + location.getLongitude());
            // The statics are updated on every fix, so navigation and later refreshes use the
            // latest position.
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            queryJWDSWJG(location);
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix zooms to 18, closer than the starting zoom of 15.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}

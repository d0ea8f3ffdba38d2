/*
 * Shows a Baidu map, takes one location fix, asks the server for nearby tax offices and draws a
 * marker for each, then shows a panel for the tapped marker with buttons to navigate, dial and
 * open a details dialog. Control runs from onReceiveLocation to queryNearbyOffices, and onRespData
 * turns that response into markers that carry their LocationData. onMarkerClick stores that data
 * in selectedLocation, which onClick, the details dialog and the image load all read. The fix is
 * also cached as longitude and latitude strings in sharedUtils, which navigation and the 555 event
 * reuse and onDestroy clears.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseFragment;
import com.solreto.dzsj_nsr.android.adapter.OfficeAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.LocationData;
import com.solreto.dzsj_nsr.android.model.OfficeData;
import com.solreto.dzsj_nsr.android.model.OfficeDetailsData;
import com.solreto.dzsj_nsr.android.utils.FileStorage;
import com.solreto.dzsj_nsr.android.utils.NaviLauncher;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.ScrolListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment implements View.OnClickListener, BDLocationListener, BaiduMap.OnMarkerClickListener {

	private MapView mapView;
	private List<LocationData> locations;

	private TextView taxNameView;
	private TextView taxAddrView;
	private TextView taxTelView;
	private TextView waitCountView;
	private TextView handledCountView;

	private LinearLayout naviLayout;
	private LinearLayout taxTelLayout;
	private LinearLayout taxDetailsLayout;

	private LinearLayout overlayView;
	/**
	 * Set on the first marker tap so the panel views are inflated and added to the map only once;
	 * the panel text views stay null until then.
	 */
	boolean overlayInflated = false;

	OfficeAdapter officeAdapter;
	Dialog detailsDialog;
	ImageView officeImageView;
	/**
	 * The office behind the most recently tapped marker; onClick and the details dialog read it,
	 * so they assume a marker was tapped first.
	 */
	LocationData selectedLocation;
	TextView imgEmptyView;
	ImageView refreshView;

	/**
	 * Request codes that route responses in onRespData and onBytesReceived: markers, waiting
	 * counts, image bytes and the details list.
	 */
	private final static int QUERY_NEARBY_OFFICES_WHEN_FIRST_LOCATED = 100;
	private final static int QUERY_NEARBY_OFFICES = 110;
	private final static int QUERY_OFFICE_IMAGE = 120;
	private final static int QUERY_OFFICE_DETAIL = 130;

	/**
	 * 根据用户经纬度查询周边税务局
	 * 
	 * @param jd
	 *            经度
	 * @param wd
	 *            纬度
	 */
	private void queryNearbyOffices(String jd, String wd) {
		JSONObject params = new JSONObject();
		// Both strings must parse as numbers or parseDouble throws; callers pass longitude as jd
		// and latitude as wd.
		params.put("jd", Double.valueOf(Double.parseDouble(jd)));
		params.put("wd", Double.valueOf(Double.parseDouble(wd)));
		// The response comes back under QUERY_NEARBY_OFFICES_WHEN_FIRST_LOCATED, so every call
		// redraws the markers.
		requestPost("interface/nsr/query", "QUERYJWDSWJG", params, BaseRespData.class, QUERY_NEARBY_OFFICES_WHEN_FIRST_LOCATED, true, "正在查询周边税务机关");
	}

	/**
	 * Dispatches each server response by request code; the three branches update the markers, the
	 * panel's counts and the details dialog.
	 */
	@Override
	protected final void onRespData(int requestCode, BaseRespData data) {
		super.onRespData(requestCode, data);

		if (QUERY_NEARBY_OFFICES_WHEN_FIRST_LOCATED == requestCode) {
			// Replaces the cached list; when it comes back empty the branch below is skipped and
			// the markers already on the map stay.
			locations = JSON.parseArray(data.result, LocationData.class);
			if (locations.size() > 0) {
				try {
					// Removes every overlay first so a repeated query does not stack duplicate
					// markers.
					mapView.getMap().clear();
					for (LocationData locationData : locations) {
						// LatLng takes latitude first, so jgwd is used as latitude and jgjd as
						// longitude, matching wd and jd in the request.
						LatLng position = new LatLng(locationData.jgwd, locationData.jgjd);
						BitmapDescriptor icon;
						// Offices whose bsfwtbz is exactly Y get one icon, all others the second.
						if (TextUtils.equals("Y", locationData.bsfwtbz)) {
							icon = BitmapDescriptorFactory
									.fromResource(R.drawable.icon_openmap_mark);
						} else {
							icon = BitmapDescriptorFactory
									.fromResource(R.drawable.icon_openmap_focuse_mark);
						}

						MarkerOptions options = new MarkerOptions().position(position).icon(icon).zIndex(5);
						Marker marker = (Marker) mapView.getMap().addOverlay(options);
						// The office is stored in the marker under the key data, which
						// onMarkerClick reads back to fill the panel.
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", locationData);
						marker.setExtraInfo(bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (QUERY_NEARBY_OFFICES == requestCode) {
			// Only the first row is used and an empty list shows zero for both counts; these views
			// exist only after onMarkerClick has built the panel.
			List<OfficeData> officeData = JSON.parseArray(data.result.toString(), OfficeData.class);
			if (officeData.size() != 0) {
				waitCountView.setText("当前等候:" + officeData.get(0).dhs);
				handledCountView.setText("已办理数:" + officeData.get(0).bls);
			} else {
				waitCountView.setText("当前等候:0");
				handledCountView.setText("已办理数:0");
			}
		} else if (QUERY_OFFICE_DETAIL == requestCode) {
			List<OfficeDetailsData> odd = JSON.parseArray(data.result.toString(), OfficeDetailsData.class);
			// When the dialog is already visible, the new rows replace the old ones in the same
			// adapter and nothing else is rebuilt.
			if (detailsDialog.isShowing()) {
				if (officeAdapter.getCount() != 0) {
					officeAdapter.clearItems();
				}
				officeAdapter.addItems(odd);
				return;
			}

			// Whenever the dialog is not showing, the content view is set again, every view is
			// looked up again and a fresh adapter replaces any earlier one.
			detailsDialog.setCancelable(true);
			detailsDialog.setCanceledOnTouchOutside(true);

			detailsDialog.setContentView(R.layout.dialog_tax_details);
			ScrolListView listView = (ScrolListView) detailsDialog.findViewById(R.id.listview);
			officeImageView = (ImageView) detailsDialog.findViewById(R.id.iv_office_img);
			TextView swjgjcView = (TextView) detailsDialog.findViewById(R.id.tv_swjgjc);
			imgEmptyView = (TextView) detailsDialog.findViewById(R.id.tv_img_empty);
			refreshView = (ImageView) detailsDialog.findViewById(R.id.iv_refresh);
			officeAdapter = new OfficeAdapter(context);
			officeAdapter.addItems(odd);
			listView.setAdapter(officeAdapter);
			// The heading comes from the first row; with no rows it keeps the layout's own text.
			if (odd.size() != 0) {
				swjgjcView.setText(odd.get(0).swjgjc);
			}
			listView.setFocusable(false);
			
			refreshView.setOnClickListener(new MapClickListener(this));

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			WindowManager.LayoutParams lp = detailsDialog.getWindow().getAttributes();
			lp.width = dm.widthPixels;
			// Width is the full screen and height two integer thirds added together: a 1920-pixel
			// screen gives 640 + 640 = 1280.
			lp.height = dm.heightPixels / 3 + dm.heightPixels / 3;

			detailsDialog.getWindow().setGravity(Gravity.CENTER);
			detailsDialog.show();
			// The image request for selectedLocation is sent only after the dialog is shown; the
			// picture appears once onBytesReceived gets the bytes.
			loadOfficeImage(selectedLocation.swjgDm);
		}
	}
	
	@Override
	protected final void onBytesReceived(int requestCode, byte[] response) {
		super.onBytesReceived(requestCode, response);
		if (requestCode == QUERY_OFFICE_IMAGE) {
			String name = FileStorage.saveFile(response, String.valueOf(System.currentTimeMillis()), "jpg");
			imageLoader.displayImage(String.format("file://%s", name), officeImageView);
			officeImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches the office picture by its swjgDm code; the bytes arrive in onBytesReceived.
	 */
	public final void loadOfficeImage(String swjgDm){
		JSONObject params = new JSONObject();
		params.put("swjgDm", swjgDm);
		requestGet("file/fileDownload", "QUERYDTTP", params, "");
	}
	
	/**
	 * Requests the details list for one office; the reply opens or refreshes the dialog in
	 * onRespData.
	 */
	public final void queryOfficeDetails(String swjgDm){
		JSONObject params = new JSONObject();
		params.put("swjgDm", swjgDm);
		requestPost("interface/nsr/query", "QUERYZHXX", params, BaseRespData.class, QUERY_OFFICE_DETAIL, true, "正在获取详情");
	}

	/**
	 * Called from onCreateView; the empty dialog is created here so onRespData can ask whether it
	 * is showing before any details arrive.
	 */
	public void initView(View view) {
		detailsDialog = new Dialog(context, R.style.DefaultDialog);
		mapView = (MapView) view.findViewById(R.id.bmapView);
		// 不显示比例尺控件
		mapView.showScaleControl(false);

		// Enables the my-location layer that onReceiveLocation feeds; onDestroy turns it off
		// again.
		mapView.getMap().setMyLocationEnabled(true);
		// 不显示缩放按钮
		mapView.showZoomControls(false);

		// 设置marker点击监听
		mapView.getMap().setOnMarkerClickListener(this);

	}

	/**
	 * Starts a location request once the activity exists; the first usable fix arrives in
	 * onReceiveLocation.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app.locationService.registerListener(this); // 注册监听函数
		app.locationService.setLocationOption(app.locationService.getDefaultLocationClientOption());
		app.locationService.start();// 开始定位

		// Starts empty until the first nearby query returns.
		locations = new ArrayList<LocationData>();

	}

	/**
	 * Handles taps on the three panel buttons, all acting on selectedLocation.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_navi:// 导航
			// Passes the cached longitude and latitude strings, which are null until a fix has
			// been cached.
			NaviLauncher.navigate(context, selectedLocation, sharedUtils.getValue("longitude"), sharedUtils.getValue("latitude"));
			break;
		case R.id.ll_tax_tel:// 拨打电话
			// An empty or null phone number shows a toast instead of opening the dialer.
			if (!TextUtils.isEmpty(selectedLocation.swjglxdh)) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedLocation.swjglxdh));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				showToast("抱歉，暂无该税务机关的联系电话！");
			}
			break;
		case R.id.ll_tax_details:// 税务办事详情
			queryOfficeDetails(selectedLocation.swjgDm);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives ValueHolder
		// events for the fragment's whole life.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map, container, false);

		initView(view);

		return view;
	}

	@Override
	public void onDestroy() {
		// Turns off the location layer before the map is destroyed and drops the cached
		// coordinates, so a new instance has to locate again.
		mapView.getMap().setMyLocationEnabled(false);
		mapView.onDestroy();
		sharedUtils.remove("latitude");
		sharedUtils.remove("longitude");
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 在主线程中处理事件，按事件ID刷新地图数据
	 */
	public void onEventMainThread(ValueHolder event) {
		// Only events whose value is 555 are handled; the cached latitude decides between reusing
		// the stored position and locating again.
		if (event.getValue() == 555) {
			if (sharedUtils.getValue("latitude") != null) {
				// 根据位置查询周边办税服务厅
				queryNearbyOffices(sharedUtils.getValue("longitude"), sharedUtils.getValue("latitude"));
			}else{
				// 缓存中还没有位置信息时重新开始定位
				app.locationService.start();
			}
		}
	}

	/**
	 * 地图定位成功回调接口
	 */
	@Override
	public void onReceiveLocation(BDLocation locData) {
		// Only null fixes and TypeServerError are filtered out; every other location type is used.
		if (locData != null && locData.getLocType() != BDLocation.TypeServerError) {
			LatLng latLng = new LatLng(locData.getLatitude(), locData.getLongitude());
			MyLocationData locationData = new MyLocationData.Builder().accuracy(locData.getRadius()).direction(1000).latitude(locData.getLatitude())
					.longitude(locData.getLongitude()).build();

			mapView.getMap().setMyLocationData(locationData);
			// Zooms to level 15 and then centers on the fix, as two separate status updates.
			mapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));
			mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

			// 根据位置查询周边办税服务厅
			queryNearbyOffices(String.valueOf(locData.getLongitude()), String.valueOf(locData.getLatitude()));

			// The listener is removed and location stopped after the first usable fix, so the
			// nearby query runs once per start.
			app.locationService.unregisterListener(this);
			// 停止定位
			app.locationService.stop();

			// 设置用户位置经纬度
			sharedUtils.putValue("longitude", String.valueOf(locData.getLongitude()));
			// Cached as strings for navigation and the 555 event handler.
			sharedUtils.putValue("latitude", String.valueOf(locData.getLatitude()));
		}
	}

	@Override
	public void onResume() {
		// The MapView needs the fragment's resume and pause forwarded to it.
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		// 资源释放
		app.locationService.unregisterListener(this);
		// Location is stopped whenever the fragment stops, even if no fix has arrived yet.
		app.locationService.stop();
		hideLoading();

		super.onStop();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	/**
	 * Fills the panel for the tapped marker's office and, when both of its flags are Y, requests
	 * its live counts.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		try {
			MapView baiduMapView = mapView;

			// Built only on the first tap; later taps reuse the same views and change only their
			// text.
			if (!overlayInflated) {
				overlayInflated = true;
				LayoutInflater inflater = LayoutInflater.from(context);
				LinearLayout v = (LinearLayout) inflater.inflate(R.layout.include_map_view, null);
				naviLayout = (LinearLayout) v.findViewById(R.id.ll_navi);
				taxTelLayout = (LinearLayout) v.findViewById(R.id.ll_tax_tel);
				taxDetailsLayout = (LinearLayout) v.findViewById(R.id.ll_tax_details);

				overlayView = (LinearLayout) v.findViewById(R.id.ll_overly_view);
				taxNameView = (TextView) overlayView.findViewById(R.id.tv_tax_name);
				taxAddrView = (TextView) overlayView.findViewById(R.id.tv_tax_addr);
				taxTelView = (TextView) overlayView.findViewById(R.id.tv_tax_tel);
				waitCountView = (TextView) overlayView.findViewById(R.id.tv_ddnum);
				handledCountView = (TextView) overlayView.findViewById(R.id.tv_ddtime);

				naviLayout.setOnClickListener(this);
				taxTelLayout.setOnClickListener(this);
				taxDetailsLayout.setOnClickListener(this);

				// Absolute layout: width is the map width minus 40 and x is 20, so a 1080-pixel
				// map gives a 1040-pixel panel with 20 pixels free on each side.
				MapViewLayoutParams mapViewLayoutParams = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode).width(baiduMapView.getWidth() - 40)
						.height(overlayView.getHeight()).point(new Point(20, baiduMapView.getHeight() - 10)).align(1, 16)
						.build();
				baiduMapView.addView(overlayView, mapViewLayoutParams);
			}

			// Reads back the LocationData stored under data when the marker was added.
			selectedLocation = (LocationData) marker.getExtraInfo().get("data");

			TagUtils.log();
			// Empty or null fields show 暂无数据 instead.
			taxNameView.setText(TextUtils.isEmpty(selectedLocation.swjgmc) ? "暂无数据" : selectedLocation.swjgmc);
			taxAddrView.setText(String.format("地址：%s", TextUtils.isEmpty(selectedLocation.swjgdz) ? "暂无数据" : selectedLocation.swjgdz));
			taxTelView.setText(String.format("电话：%s", TextUtils.isEmpty(selectedLocation.swjglxdh) ? "暂无数据" : selectedLocation.swjglxdh));

			// The details button and both counts are shown only when bsfwtbz and znbsfwtbz are
			// both Y; every other case hides all three.
			if (TextUtils.equals("Y", selectedLocation.bsfwtbz)) {
				if (TextUtils.equals("Y", selectedLocation.znbsfwtbz)) {
					taxDetailsLayout.setVisibility(View.VISIBLE);
					waitCountView.setVisibility(View.VISIBLE);
					handledCountView.setVisibility(View.VISIBLE);
					// 查询办税服务厅等候数和已办理数
					JSONObject params = new JSONObject();
					params.put("swjgDm", selectedLocation.swjgDm);
					// Asks the server for the waiting and handled counts of this office.
					requestPost("interface/nsr/query", "QUERYYBSANDDBS", params, BaseRespData.class);

				} else {
					taxDetailsLayout.setVisibility(View.GONE);
					waitCountView.setVisibility(View.GONE);
					handledCountView.setVisibility(View.GONE);
				}
			} else {
				taxDetailsLayout.setVisibility(View.GONE);
				waitCountView.setVisibility(View.GONE);
				handledCountView.setVisibility(View.GONE);

			}
			// Both the normal path and the swallowed-exception path return true.
			return true;
		} catch (Exception e) {

		}
		return true;
	}
}

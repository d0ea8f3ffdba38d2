/*
 * Shows a tax-information screen made of icon grids, each entry opening a query screen. onCreate
 * builds the fixed personal, house, land and car/boat grids and their click handlers. onResume
 * reads the logged-in user's category into ybxl, shows or hides sections to match it, and fills
 * the gvNatural grid with a one-entry (GR) or eleven-entry (DW) list. Every click starts
 * TaxMiddleActivity, TaxInfoActivity or TaxInfoChooseDialog with one of the int constants below as
 * the "intent" extra, sometimes with TAX_CHOOSE_Y under "-taxChoose". The back key shares
 * MainActivity's static menu state and exit timer.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.android.adapter.GridHomeRecommendedAdapter;
import com.solreto.dzsj_nsr.android.dialog.TaxInfoChooseDialog;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.model.UserData;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.android.view.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid entries are matched to queries by their click position, so each getFunctions* list order
 * must agree with the case numbers in the matching listener.
 */
public class TaxActivity extends BaseActivity {
	TextView tvYHZCM, tvNSRMC, tvLX;
	EditText etSearch;
	ScrollGridView gvNatural, gvPersonal, gvHouse, gvLand, gvCatBoat;
	GridHomeRecommendedAdapter adpNatural, adpPersonal, adpHouse, adpLand, adpCarBoat;

	/**
	 * Copied from the login user on every onResume; the gvNatural listener reads it at click time,
	 * so it always uses the category from the latest resume.
	 */
	private String ybxl;
	private TextView yhxl_tv;

	/**
	 * Each code is sent as the int extra "intent" so the started screen knows which query to run.
	 */
	public static final int NATURAL_BASE_INFO = 513;// 自然人个人基本信息查询
	public static final int CAR = 514;// 车辆信息查询
	public static final int LAND_SELF_USE = 516;// 土地信息查询（自用）
	public static final int LAND_TENANT = 517;
	public static final int LAND_RENT = 518;
	public static final int HOUSE_SELF_USE = 519;// 房屋信息查询（自用）
	public static final int HOUSE_TENANT = 520;
	public static final int HOUSE_RENT = 521;

	public static final int PERSONAL_DECLARE = 528;// 个人所得税自行申报查询
	public static final int PERSONAL_12_DECLARE = 529;// 个人所得税12万元申报查询
	public static final int PERSONAL_DECLARE_CHARGE = 530;// 个人所得税扣缴申报查询
	public static final int PERSONAL_HOUSE_DECLARE = 531;// 个人住房房产税信息查询

	public static final int BOAT = 515;// 船舶信息查询

	/**
	 * Sent under the extra key "-taxChoose" only with PERSONAL_HOUSE_DECLARE, HOUSE_SELF_USE,
	 * LAND_SELF_USE and BOAT.
	 */
	public static final int TAX_CHOOSE_Y = 769;
	public static final int TAX_CHOOSE_N = 770;
	public static final int TAX_TYPE_CONFIRM = 771;// 税种认定信息
	public static final int TAX_INVESTORS = 772;// 投资方信息
	public static final int SAVING_ACCOUNT = 773;
	public static final int REGISTER_CHANGE = 774;// 登记变更信息
	public static final int STOP_BUSINESS = 775;// 复停业信息
	public static final int DEVELOPMENT_REGISTER = 776;// 开发项目登记信息
	public static final int JIANAN_PROJECT = 777;// 建安项目登记信息

	public static final int FINIANCE_POLICY = 784;
	public static final int TAX_SOCIAL_SECURITY = 785;

	public static final int DECLARE_FORM = 786;

	public static final int DW_TAX_TYPE_CONFIRM = 8449;// 单位纳税人税种认定信息
	public static final int INVESTOR = 8450;// 投资方信息
	public static final int DEPOSIT = 8451;// 存款账户信息
	public static final int DW_REGISTER_CHANGE = 8452;// 登记变更信息
	public static final int CLOSE_OPEN_BUSINESS = 8453;// 停复业信息
	public static final int PROJECT_DEVELOPMENT = 8454;// 开发项目登记信息
	public static final int INSTALLATION = 8455;// 建安项目登记信息
	public static final int FINANCIAL_REGULATION = 8456;// 财务制度备案信息
	public static final int SOCIAL_SECUTITY_ARREARAGE = 8457;// 社保费欠税信息查询
	public static final int DECLARE_CONDITION_QUERY = 8464;// 申报信息查询

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax);
		titleInit();

		tvYHZCM = (TextView) findViewById(R.id.tv_company_name);

		gvNatural = (ScrollGridView) findViewById(R.id.gv_natural);
		gvPersonal = (ScrollGridView) findViewById(R.id.gv_personal);
		gvHouse = (ScrollGridView) findViewById(R.id.gv_house);
		gvLand = (ScrollGridView) findViewById(R.id.gv_land);
		// The land grid is hidden from the start; land queries are reached through position 1 of
		// the house grid instead, although this grid keeps its adapter and listener.
		gvLand.setVisibility(View.GONE);
		gvCatBoat = (ScrollGridView) findViewById(R.id.gv_car_boat);
		yhxl_tv = (TextView) findViewById(R.id.yhxl_tv);
		etSearch = (EditText) findViewById(R.id.et_seach);

		tvTitle.setText(getResources().getString(R.string.tax_info));
		// gvNatural gets no adapter here; onResume sets it, because its entries depend on the user
		// category known only after login.
		adpPersonal = new GridHomeRecommendedAdapter(this, getFunctionsPersonal(), GridHomeRecommendedAdapter.TAX_ACTIVITY);
		adpHouse = new GridHomeRecommendedAdapter(this, getFunctionsHouse(), GridHomeRecommendedAdapter.TAX_ACTIVITY);
		adpLand = new GridHomeRecommendedAdapter(this, getFunctionsLand(), GridHomeRecommendedAdapter.TAX_ACTIVITY);
		adpCarBoat = new GridHomeRecommendedAdapter(this, getFunctionsCarBoat(), GridHomeRecommendedAdapter.TAX_ACTIVITY);

		gvPersonal.setAdapter(adpPersonal);
		gvHouse.setAdapter(adpHouse);
		gvLand.setAdapter(adpLand);
		gvCatBoat.setAdapter(adpCarBoat);

		// The search box is hidden; if shown, its first tap disables it, so the toast appears only
		// once per activity instance.
		etSearch.setVisibility(View.GONE);

		etSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etSearch.setEnabled(false);
				toast("功能暂未开放,尽请期待");
			}
		});

		gvPersonal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Both intents are built on each click but only one is started: positions 0, 2 and
				// 3 go to the choose dialog, position 1 goes straight to TaxMiddleActivity.
				Intent intentActivity = new Intent(TaxActivity.this, TaxMiddleActivity.class);
				Intent intentDialog = new Intent(TaxActivity.this, TaxInfoChooseDialog.class);
				switch (arg2) {
				case 0:
					intentDialog.putExtra("intent", PERSONAL_DECLARE);
					startActivity(intentDialog);
					break;
				case 1:
					intentActivity.putExtra("intent", PERSONAL_12_DECLARE);
					startActivity(intentActivity);
					break;
				case 2:
					intentDialog.putExtra("intent", PERSONAL_DECLARE_CHARGE);
					startActivity(intentDialog);
					break;
				case 3:
					intentDialog.putExtra("intent", PERSONAL_HOUSE_DECLARE);
					// Only the house-tax entry adds the "-taxChoose" flag among the personal
					// queries.
					intentDialog.putExtra("-taxChoose", TAX_CHOOSE_Y);
					startActivity(intentDialog);
					break;
				}
			}
		});

		gvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions follow getFunctionsHouse: 0 is house, 1 is land, and both go to
				// TaxMiddleActivity with TAX_CHOOSE_Y.
				Intent intent = new Intent(TaxActivity.this, TaxMiddleActivity.class);
				switch (arg2) {
				case 0:
					intent.putExtra("intent", HOUSE_SELF_USE);// 房屋信息查询（自用）
					intent.putExtra("-taxChoose", TAX_CHOOSE_Y);
					startActivity(intent);
					break;
				case 1:
					intent.putExtra("intent", LAND_SELF_USE);// 土地信息查询（自用）
					intent.putExtra("-taxChoose", TAX_CHOOSE_Y);
					startActivity(intent);
					break;
				}
			}
		});

		gvLand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Unlike the house grid's land entry, this one opens the choose dialog rather than
				// TaxMiddleActivity.
				Intent intent = new Intent(TaxActivity.this, TaxInfoChooseDialog.class);
				switch (arg2) {
				case 0:
					intent.putExtra("intent", LAND_SELF_USE);// 土地信息查询（自用）
					intent.putExtra("-taxChoose", TAX_CHOOSE_Y);
					startActivity(intent);
					break;
				}
			}
		});

		gvCatBoat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions follow getFunctionsCarBoat: 0 sends CAR without "-taxChoose", 1 sends
				// BOAT with TAX_CHOOSE_Y.
				Intent intentActivity = new Intent(TaxActivity.this, TaxMiddleActivity.class);
				switch (arg2) {
				case 0:
					intentActivity.putExtra("intent", CAR);
					startActivity(intentActivity);
					break;
				case 1:
					intentActivity.putExtra("intent", BOAT);
					intentActivity.putExtra("-taxChoose", TAX_CHOOSE_Y);
					startActivity(intentActivity);
					break;
				}
			}
		});
	}

	/**
	 * Each getFunctions* method builds a new list per call; the first constructor argument plays
	 * no part in click handling here, which relies on list position alone.
	 */
	private List<Function> getFunctionsNatural() {
		List<Function> functions = new ArrayList<Function>();
		Function f1 = new Function(1, "自然人基本信息查询", R.drawable.natural);
		functions.add(f1);
		return functions;
	}

	/**
	 * Every entry gets 1 as its first argument, so only the list order tells entries apart; the
	 * eleven entries map in order to cases 0 to 10 of the DW branch in the gvNatural listener.
	 */
	private List<Function> getFunctionsDW() {
		List<Function> functions = new ArrayList<Function>();
		Function f1 = new Function(1, "单位纳税人基本信息", R.drawable.natural);
		Function f2 = new Function(1, "税费种认定信息", R.drawable.tax_type_confirm);
		Function f3 = new Function(1, "投资方信息", R.drawable.investor);
		Function f4 = new Function(1, "存款账户信息", R.drawable.deposit);
		Function f5 = new Function(1, "登记变更信息", R.drawable.register_change);
		Function f6 = new Function(1, "停复业信息", R.drawable.close_open_business);
		Function f7 = new Function(1, "开发项目登记信息", R.drawable.project_development);
		Function f8 = new Function(1, "建安项目登记信息", R.drawable.installation);
		Function f9 = new Function(1, "财务制度备案信息", R.drawable.financial_regulation);
		Function f10 = new Function(1, "社保费欠税信息查询", R.drawable.social_secutity_arrearage);
		Function f11 = new Function(1, "申报信息查询", R.drawable.declare_condition_query);

		functions.add(f1);
		functions.add(f2);
		functions.add(f3);
		functions.add(f4);
		functions.add(f5);
		functions.add(f6);
		functions.add(f7);
		functions.add(f8);
		functions.add(f9);
		functions.add(f10);
		functions.add(f11);
		return functions;
	}

	/**
	 * Order here fixes cases 0 to 3 of the gvPersonal listener.
	 */
	private List<Function> getFunctionsPersonal() {
		List<Function> functions = new ArrayList<Function>();
		Function f1 = new Function(1, "个人所得税自行申报查询", R.drawable.personal_declare);
		Function f2 = new Function(2, "个人所得税12万元申报查询", R.drawable.personal_12_declare);
		Function f3 = new Function(3, "个人所得税扣缴申报查询", R.drawable.personal_decare_pay);
		Function f4 = new Function(4, "个人住房房产税信息查询", R.drawable.personal_house_declare);

		functions.add(f1);
		functions.add(f2);
		functions.add(f3);
		functions.add(f4);
		return functions;
	}

	private List<Function> getFunctionsHouse() {
		List<Function> functions = new ArrayList<Function>();
		Function f1 = new Function(1, "房屋信息查询", R.drawable.house);
		Function f2 = new Function(1, "土地信息查询", R.drawable.land);
		functions.add(f1);
		functions.add(f2);
		return functions;
	}

	/**
	 * Backs the hidden gvLand grid; its single entry is position 0 in that grid's listener.
	 */
	private List<Function> getFunctionsLand() {
		List<Function> functions = new ArrayList<Function>();
		Function f1 = new Function(1, "土地信息查询", R.drawable.land);
		functions.add(f1);
		return functions;
	}

	/**
	 * Order here fixes cases 0 and 1 of the gvCatBoat listener.
	 */
	private List<Function> getFunctionsCarBoat() {
		List<Function> functions = new ArrayList<Function>();
		Function f1 = new Function(1, "车辆信息查询", R.drawable.car);
		Function f2 = new Function(2, "船舶信息查询", R.drawable.boat);
		functions.add(f1);
		functions.add(f2);
		return functions;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOnKey = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (MainActivity.is_closed) { // 侧边菜单已关闭时，连按两次退回桌面
				if (System.currentTimeMillis() - MainActivity.mExitTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					MainActivity.mExitTime = System.currentTimeMillis();

				} else {
					application.logout();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
				}
			} else {
				MainActivity.getResideMenu().closeMenu();
			}

			// Returning true for back keeps the default handling from finishing the activity.
			isOnKey = true;
		} else {
			// Keys other than back get the default handling.
			isOnKey = super.onKeyDown(keyCode, event);
		}
		return isOnKey;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read before the login check, so a login user object must be available even when isLogin
		// is false.
		ybxl = application.getLoginUser().yhxl;
		if (application.isLogin()) {
		UserData u = application.getLoginUser();
		tvYHZCM.setText(u.nsrmc);
		// Query area shown and the yhxl_tv notice hidden by default; the XM, KQJY and SWBY
		// branches reverse this, and any other category keeps the default with gvNatural's adapter
		// left as before.
		findViewById(R.id.lyt_hide).setVisibility(View.VISIBLE);
		yhxl_tv.setVisibility(View.GONE);

		// GR restores sections and grids that a DW resume on the same instance may have hidden, so
		// every visibility is set explicitly.
		if (ybxl.equals("GR")) {
			Log.i("dahaha","---------ybxl.equals('GR')----------");
			((TextView)findViewById(R.id.tv_1)).setText("自然人相关查询");
			findViewById(R.id.tv_2).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_3).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_5).setVisibility(View.VISIBLE);
			findViewById(R.id.v_2).setVisibility(View.VISIBLE);
			findViewById(R.id.v_3).setVisibility(View.VISIBLE);
			findViewById(R.id.v_5).setVisibility(View.VISIBLE);
			gvPersonal.setVisibility(View.VISIBLE);
			gvHouse.setVisibility(View.VISIBLE);
			gvCatBoat.setVisibility(View.VISIBLE);
			// A new adapter is built on each resume so the grid matches the current category.
			adpNatural = new GridHomeRecommendedAdapter(this, getFunctionsNatural(), GridHomeRecommendedAdapter.TAX_ACTIVITY);
			gvNatural.setAdapter(adpNatural);
		} else if (ybxl.equals("DW")) {
			Log.i("dahaha","---------ybxl.equals('DW')----------");

			((TextView)findViewById(R.id.tv_1)).setText("单位纳税人信息查询");

			// DW users see only the gvNatural grid, titled for unit taxpayers; the personal, house
			// and car/boat sections with their labels and dividers are hidden.
			findViewById(R.id.tv_2).setVisibility(View.GONE);
			findViewById(R.id.tv_3).setVisibility(View.GONE);
			findViewById(R.id.tv_5).setVisibility(View.GONE);

			findViewById(R.id.v_2).setVisibility(View.GONE);
			findViewById(R.id.v_3).setVisibility(View.GONE);
			findViewById(R.id.v_5).setVisibility(View.GONE);
			gvPersonal.setVisibility(View.GONE);
			gvHouse.setVisibility(View.GONE);
			gvCatBoat.setVisibility(View.GONE);
			adpNatural = new GridHomeRecommendedAdapter(this, getFunctionsDW(), GridHomeRecommendedAdapter.TAX_ACTIVITY);
			gvNatural.setAdapter(adpNatural);
		} else if (ybxl.equals("XM")) {
			// These categories get no queries: the whole query area is hidden and only yhxl_tv is
			// shown.
			findViewById(R.id.lyt_hide).setVisibility(View.GONE);
			yhxl_tv.setVisibility(View.VISIBLE);
		} else if (ybxl.equals("KQJY")) {
			findViewById(R.id.lyt_hide).setVisibility(View.GONE);
			yhxl_tv.setVisibility(View.VISIBLE);
		} else if (ybxl.equals("SWBY")) {
			findViewById(R.id.lyt_hide).setVisibility(View.GONE);
			yhxl_tv.setVisibility(View.VISIBLE);
		}
		}else{
			// When not logged in, MainActivity is opened with "login_check" set to 0; the grid
			// listener below is still attached.
			startActivity(new Intent(mContext, MainActivity.class).putExtra("login_check", 0));
		}
		// Set on each resume, replacing the previous listener; it branches on ybxl at click time
		// because the same grid holds different lists per category.
		gvNatural.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intentInfo = new Intent(TaxActivity.this, TaxInfoActivity.class);
				Intent intentMid = new Intent(TaxActivity.this, TaxMiddleActivity.class);
				Intent intentDialog = new Intent(TaxActivity.this, TaxInfoChooseDialog.class);
				// GR lists one entry, so only position 0 leads anywhere, to TaxInfoActivity.
				if (ybxl.equals("GR")) {
					switch (arg2) {
					case 0:
						intentInfo.putExtra("intent", NATURAL_BASE_INFO);
						startActivity(intentInfo);
						break;
					}
				} else if (ybxl.equals("DW")) {

					// DW positions follow getFunctionsDW: 0, 5 and 8 go to TaxInfoActivity; 1, 2,
					// 6, 9 and 10 go to the choose dialog; 3, 4 and 7 go to TaxMiddleActivity.
					// Position 0 reuses NATURAL_BASE_INFO, the same code as the GR entry.
					switch (arg2) {
					case 0:
						intentInfo.putExtra("intent", NATURAL_BASE_INFO);
						startActivity(intentInfo);
						break;
					case 1:
						intentDialog.putExtra("intent", DW_TAX_TYPE_CONFIRM);
						startActivity(intentDialog);
						break;
					case 2:
						intentDialog.putExtra("intent", INVESTOR);
						startActivity(intentDialog);
						break;
					case 3:
						intentMid.putExtra("intent", DEPOSIT);
						startActivity(intentMid);
						break;
					case 4:
						intentMid.putExtra("intent", DW_REGISTER_CHANGE);
						startActivity(intentMid);
						break;
					case 5:
						intentInfo.putExtra("intent", CLOSE_OPEN_BUSINESS);
						startActivity(intentInfo);
						break;
					case 6:
						intentDialog.putExtra("intent", PROJECT_DEVELOPMENT);
						startActivity(intentDialog);
						break;
					case 7:
						intentMid.putExtra("intent", INSTALLATION);
						startActivity(intentMid);
						break;
					case 8:
						intentInfo.putExtra("intent", FINANCIAL_REGULATION);
						startActivity(intentInfo);
						break;
					case 9:
						intentDialog.putExtra("intent", SOCIAL_SECUTITY_ARREARAGE);
						startActivity(intentDialog);
						break;
					case 10:
						intentDialog.putExtra("intent", DECLARE_CONDITION_QUERY);
						startActivity(intentDialog);
						break;
					}
				}
			}
		});
	}

}

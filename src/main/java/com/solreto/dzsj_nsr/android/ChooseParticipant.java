/*
 * Shows three lists of fixed text labels side by side, filled from hard-coded data when the screen
 * is created. onCreate loads the layout, sets the title from the "title" intent extra and calls
 * init. init finds the three ListViews, builds the three label lists, then posts one message per
 * list to the handler. The handler runs on the main thread after onCreate returns and wraps each
 * list in a ChooseParticipantAdapter. Because the handler reads the list fields only when a
 * message is handled, those fields must be set before the messages are posted.
 */
package com.solreto.dzsj_nsr.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solreto.dzsj_nsr.android.adapter.ChooseParticipantAdapter;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseParticipant extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * 侧拉菜单相关
	 */
	private DrawerLayout mDrawerLayout = null;

	private ListView countryListView;
	private ListView provinceListView;
	private ListView cityListView;
	/**
	 * Each list is assigned once in init and read later by the handler, so whatever a field holds
	 * when its message is handled is what the matching list view shows.
	 */
	private List<Function> countryList;
	private List<Function> provinceList;
	private List<Function> cityList;
	private ChooseParticipantAdapter countryListingAdapter = null;
	private ChooseParticipantAdapter provinceListingAdapter = null;
	private ChooseParticipantAdapter cityListingAdapter = null;
	private String provinceName;

	private String cityName;
	/**
	 * Message codes the handler switches on to choose which list view to fill; they only need to
	 * differ from one another.
	 */
	private static final int CODE_PROVINCE = 1001;
	private static final int CODE_CITY = 1002;
	private static final int CODE_COUNTRY = 1003;
	private static final int CODE_BACK_DATA = 1004;
	// 更新视图的handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every case builds a new adapter over the current list field and replaces the old
			// one. Messages are handled in the order init posts them: country, then province, then
			// city. Any other code falls to the default case and changes nothing.
			switch (msg.what) {
			case CODE_PROVINCE:
				provinceListingAdapter = new ChooseParticipantAdapter(ChooseParticipant.this, provinceList);
				provinceListView.setAdapter(provinceListingAdapter);
				// pgd.hide() runs once per handled message, so a full init calls it three times.
				pgd.hide();
				break;
			case CODE_CITY:
				cityListingAdapter = new ChooseParticipantAdapter(ChooseParticipant.this, cityList);
				cityListView.setAdapter(cityListingAdapter);
				pgd.hide();
				break;
			case CODE_COUNTRY:
				countryListingAdapter = new ChooseParticipantAdapter(ChooseParticipant.this, countryList);
				countryListView.setAdapter(countryListingAdapter);
				pgd.hide();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_participant);
		titleInitWithBack();
		// The title text comes from the launching Intent's "title" extra.
		tvTitle.setText(getIntent().getStringExtra("title"));
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		btnRight.setOnClickListener(this);
		provinceListView = (ListView) findViewById(R.id.lv_provincelisting);
		cityListView = (ListView) findViewById(R.id.lv_citylisting);
		countryListView = (ListView) findViewById(R.id.lv_countrylisting);
		provinceListView.setOnItemClickListener(this);
		cityListView.setOnItemClickListener(this);
		countryListView.setOnItemClickListener(this);

		// The lists are built before any message is posted, so the handler never reads a list that
		// has not been assigned yet.
		countryList = getFunctions();
		provinceList = getFunctions2();
		cityList = getFunctions3();
		// sendEmptyMessage only queues the message; the adapters are attached after onCreate has
		// returned.
		handler.sendEmptyMessage(CODE_COUNTRY);
		handler.sendEmptyMessage(CODE_PROVINCE);
		handler.sendEmptyMessage(CODE_CITY);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {


		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Builds the 15 labels for the country list, with ids 1 to 15 in insertion order and an empty
	 * string as the third argument of every entry.
	 */
	private List<Function> getFunctions() {
		List<Function> functionList = new ArrayList<Function>();
		Function f1 = new Function(1, "征收项目", "");
		Function f2 = new Function(2, "征收品目", "");
		Function f3 = new Function(3, "认定有效期起", "");
		Function f4 = new Function(4, "认定有效期止", "");
		Function f5 = new Function(5, "行业", "");
		Function f6 = new Function(6, "申报期限", "");
		Function f7 = new Function(7, "纳税期限", "");
		Function f8 = new Function(8, "征收率", "");
		Function f9 = new Function(9, "征收方式", "");
		Function f10 = new Function(10, "预算科目", "");
		Function f11 = new Function(11, "预算级次", "");
		Function f12 = new Function(12, "预算分配比例", "");
		Function f13 = new Function(13, "国库", "");
		Function f14 = new Function(14, "缴款期限", "");
		Function f15 = new Function(15, "征收代理方式", "");
		functionList.add(f1);
		functionList.add(f2);
		functionList.add(f3);
		functionList.add(f4);
		functionList.add(f5);
		functionList.add(f6);
		functionList.add(f7);
		functionList.add(f8);
		functionList.add(f9);
		functionList.add(f10);
		functionList.add(f11);
		functionList.add(f12);
		functionList.add(f13);
		functionList.add(f14);
		functionList.add(f15);
		return functionList;
	}


	/**
	 * Builds the 17 labels for the province list in the same way, with ids 1 to 17 in insertion
	 * order.
	 */
	private List<Function> getFunctions2(){
		List<Function> functionList = new ArrayList<Function>();
		Function f1 = new Function(1, "项目所在区县", "");
		Function f2 = new Function(2, "工程项目编号", "");
		Function f3 = new Function(3, "工程项目名称", "");
		Function f4 = new Function(4, "工程项目地址", "");
		Function f5 = new Function(5, "开工日期", "");
		Function f6 = new Function(6, "竣工日期", "");
		Function f7 = new Function(7, "项目预算", "");
		Function f8 = new Function(8, "建筑面积", "");
		Function f9 = new Function(9, "承包方式", "");
		Function f10 = new Function(10, "建设单位纳税人识别号", "");
		Function f11 = new Function(11, "建设单位名称", "");
		Function f12 = new Function(12, "税收管理员", "");
		Function f13 = new Function(13, "项目负责人姓名", "");
		Function f14 = new Function(14, "项目负责人联系方式", "");
		Function f15 = new Function(15, "有效期起", "");
		Function f16 = new Function(16, "有效期止", "");
		Function f17 = new Function(17, "项目累计申报营业", "");
		functionList.add(f1);
		functionList.add(f2);
		functionList.add(f3);
		functionList.add(f4);
		functionList.add(f5);
		functionList.add(f6);
		functionList.add(f7);
		functionList.add(f8);
		functionList.add(f9);
		functionList.add(f10);
		functionList.add(f11);
		functionList.add(f12);
		functionList.add(f13);
		functionList.add(f14);
		functionList.add(f15);
		functionList.add(f16);
		functionList.add(f17);
		return functionList;
	}

	/**
	 * Builds the 26 labels for the city list, with ids 1 to 26 in insertion order.
	 */
	private List<Function> getFunctions3(){
		List<Function> functionList = new ArrayList<Function>();
		Function f1 = new Function(1, "纳税人识别号", "");
		Function f2 = new Function(2, "纳税人名称", "");
		Function f3 = new Function(3, "批次号码", "");
		Function f4 = new Function(4, "财务会计制度名称", "");
		Function f5 = new Function(5, "财务跨级制度备注", "");
		Function f6 = new Function(6, "低值易耗品摊销方法", "");
		Function f7 = new Function(7, "低值易耗品摊销方法备注", "");
		Function f8 = new Function(8, "折旧方法备注", "");
		Function f9 = new Function(9, "成本核算方法备注", "");
		Function f10 = new Function(10, "会计核算软件名称", "");
		Function f11 = new Function(11, "会计核算软件备注", "");
		Function f12 = new Function(12, "会计核算软件版本号", "");
		Function f13 = new Function(13, "会计核算软件启用时间", "");
		Function f14 = new Function(14, "会计核算软件来源", "");
		Function f15 = new Function(15, "会计核算软件开发商名称", "");
		Function f16 = new Function(16, "会计核算软件数据库类型名称", "");
		Function f17 = new Function(17, "会计核算如见通用查询用户名称", "");
		Function f18 = new Function(18, "会计核算软件负责人姓名", "");
		Function f19 = new Function(19, "备案日期", "");
		Function f20 = new Function(20, "成本核算方法", "");
		Function f21 = new Function(21, "受理税务机关", "");
		Function f22 = new Function(22, "经办人", "");
		Function f23 = new Function(23, "负责人", "");
		Function f24 = new Function(24, "主管税务局", "");
		Function f25 = new Function(25, "主管税务所（科、分局）", "");
		Function f26 = new Function(26, "税收管理员", "");

		functionList.add(f1);
		functionList.add(f2);
		functionList.add(f3);
		functionList.add(f4);
		functionList.add(f5);
		functionList.add(f6);
		functionList.add(f7);
		functionList.add(f8);
		functionList.add(f9);
		functionList.add(f10);
		functionList.add(f11);
		functionList.add(f12);
		functionList.add(f13);
		functionList.add(f14);
		functionList.add(f15);
		functionList.add(f16);
		functionList.add(f17);
		functionList.add(f18);
		functionList.add(f19);
		functionList.add(f20);
		functionList.add(f21);
		functionList.add(f22);
		functionList.add(f23);
		functionList.add(f24);
		functionList.add(f25);
		functionList.add(f26);

		return functionList;
	}
}

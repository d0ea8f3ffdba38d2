/*
 * Lets the user switch to another identity linked to the account. onCreate requests the linked
 * members with code 100 ("NSRQH") for the saved yhid, and the reply fills memberList and shows the
 * members whose lx is "gr". A radio button picks a category, which sets kind and refilters the
 * spinner. Confirm sends the selected member's djxh with code 110 ("HXNSRANDZRR"). That reply is
 * saved as the user data with kind as its yhxl, then a ValueHolder(1000) event is posted and the
 * screen closes.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.SpinnerAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.MemberUserData;
import com.solreto.dzsj_nsr.android.model.UserData;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.FlowRadioGroup;
import com.solreto.dzsj_nsr.android.view.OnCheckedIdChangeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ChangeIdActivity extends BaseActivity implements OnClickListener,
		OnCheckedIdChangeListener, OnItemSelectedListener {

	private FlowRadioGroup radioGroup;
	private Button confirmButton;
	private TextView nameView;
	private TextView kindView;

	/**
	 * memberList holds every member from the last reply, while spinnerAdapter holds only those in
	 * the current category.
	 */
	List<MemberUserData> allMembers;
	List<MemberUserData> memberList;
	private SpinnerAdapter spinnerAdapter;
	private Spinner spinner;
	/**
	 * kind is the category code saved as yhxl on a switch; it starts as "GR" to match the initial
	 * "gr" filter.
	 */
	String kind = "GR";
	/**
	 * Index into the filtered spinner list; it stays -1 until the spinner reports a selection.
	 */
	private int selectedPosition = -1;

	/**
	 * Rebuilds the spinner from memberList, keeping members whose lx exactly equals type. The
	 * match is case-sensitive, so callers pass lower-case codes, and a null lx never matches.
	 */
	private void filterByType(String type) {
		if (spinnerAdapter.getCount() != 0) {
			spinnerAdapter.clear();
		}

		for (int i = 0; i < memberList.size(); i++) {
			if (TextUtils.equals(type, memberList.get(i).lx)) {
				spinnerAdapter.add(memberList.get(i));
			}
		}
	}

	@Override
	protected final void onDataResult(int requestCode, BaseRespData data) {
		super.onDataResult(requestCode, data);
		if (requestCode == 100) {
			memberList = JSON.parseArray(data.result.toString(),
					MemberUserData.class);
			// The first reply is filtered for the "gr" category, matching the starting kind.
			filterByType("gr");
		} else if (requestCode == 110) {
			UserData userData = JSON.parseArray(data.result.toString(),
					UserData.class).get(0);
			// yhid and yhzcm come from stored preferences rather than the reply, and yhxl comes
			// from the category chosen on this screen.
			userData.yhid = sharedUtils.getString("yhid");
			userData.yhzcm = sharedUtils.getString("yhzcm");
			userData.yhxl = kind;
			app.saveUserData(userData);
			// The event is posted after the new user data is saved, so subscribers that react to
			// code 1000 read the updated data.
			EventBus.getDefault().post(new ValueHolder(1000));
			finish();
		}
	}

	@Override
	protected final void initView() {
		super.initView();
		setTitle("身份切换");
		radioGroup = (FlowRadioGroup) findViewById(R.id.radioGroup);
		nameView = (TextView) findViewById(R.id.change_id_text);
		kindView = (TextView) findViewById(R.id.tv_kind);
		confirmButton = (Button) findViewById(R.id.btn_change);
		spinner = (Spinner) findViewById(R.id.spinner);
		radioGroup.setOnCheckedIdChangeListener(this);
		confirmButton.setOnClickListener(this);
		spinner.setOnItemSelectedListener(this);
	}

	@Override
	public final void onCheckedIdChanged(int checkedId) {
		switch (checkedId) {
		case R.id.rbtn_zrr:
			kind = "GR";
			// showName is a static flag on SpinnerAdapter, shared by every instance; only the "XM"
			// category sets it to true.
			SpinnerAdapter.showName = false;
			filterByType("gr");
			break;
		case R.id.rbtn_nsr:
			kind = "DW";
			SpinnerAdapter.showName = false;
			filterByType("dw");
			break;
		case R.id.rbtn_xm:
			kind = "XM";
			SpinnerAdapter.showName = true;
			filterByType("xm");
			break;
		case R.id.rbtn_kqjy:
			kind = "KQJY";
			SpinnerAdapter.showName = false;
			filterByType("kxjy");
			break;
		case R.id.rbtn_swby:
			kind = "SWBY";
			SpinnerAdapter.showName = false;
			filterByType("byh");
			break;

		default:
			break;
		}
	}

	@Override
	protected final void initData() {
		super.initData();
		nameView.setText(app.getUserData().nsrmc);
		kindView.setText(String.format("类别：%s", getTaxpayerTypeName()));

		// Both lists start empty, so filterByType works even if a category is picked before the
		// member reply arrives.
		memberList = new ArrayList<MemberUserData>();
		allMembers = new ArrayList<MemberUserData>();

		spinnerAdapter = new SpinnerAdapter(context);
		spinner.setAdapter(spinnerAdapter);
	}

	@Override
	public void onClick(View v) {
		if (!MyApplication.isFastClick()) {
			switch (v.getId()) {
			case R.id.btn_change:
				// With an empty filtered list nothing is sent; a toast asks the user to choose
				// instead.
				if (spinnerAdapter.getCount() != 0) {
					// selectedPosition indexes the filtered adapter and is set by onItemSelected.
					String djxh = ((MemberUserData) spinnerAdapter.getItem(selectedPosition)).djxh;

					JSONObject params = new JSONObject();
					params.put("djxh", djxh);
					getWithTag("interface/nsr/query", "HXNSRANDZRR", params,
							BaseRespData.class, 110, true, "正在切换");
				} else {
					showToast("请选择");
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_id);
		initView();
		initData();
		// The member query is sent after initData, so memberList and the adapter exist before its
		// reply is handled.
		JSONObject params = new JSONObject();
		params.put("yhid", app.getUserData().yhid);
		getWithTag("interface/nsr/query", "NSRQH", params, BaseRespData.class,
				100, true, "正在获取信息");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the static flag so that other screens using SpinnerAdapter do not keep the "XM"
		// display mode.
		SpinnerAdapter.showName = false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		selectedPosition = position;
		// Copies the selection into the adapter's static selectedPosition and then redraws, so the
		// adapter's views reflect the new choice.
		SpinnerAdapter.selectedPosition = spinner
				.getSelectedItemPosition();
		spinnerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

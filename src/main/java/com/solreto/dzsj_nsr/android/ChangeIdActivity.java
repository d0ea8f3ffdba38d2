/*
 * Lets the logged-in user switch the account to one of the identities linked to it, grouped into
 * five categories (GR, DW, XM, KQJY, SWBY). On creation it requests every identity for the user's
 * yhid. handlerRespSuccess sorts the reply into five name lists and a name-to-djxh map, then a
 * queued handler message shows the GR list. Checking a radio button copies one category into the
 * spinner's backing list and enables or greys the change button; the spinner and the check
 * listener both write strSelected. The button looks up the djxh for strSelected and sends a second
 * request, and the first user in that reply becomes the login user before the screen closes.
 */
package com.solreto.dzsj_nsr.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.MemberUserData;
import com.solreto.dzsj_nsr.model.UserData;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.utils.LogUtils;
import com.solreto.dzsj_nsr.view.FlowRadioGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeIdActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	/**获取用户对应的单位、项目等列表*/
	public static final int reqcode_member_list = 100;
	/**修改当前用户身份*/
	public static final int reqcode_update_member= 200;
	
	/**
	 * Display names per category, filled once by initMemberData; an empty category holds only the
	 * placeholder "暂无数据！".
	 */
	private List<String> listGR = new ArrayList<String>();
	private List<String> listXM = new ArrayList<String>();
	private List<String> listDW = new ArrayList<String>();
	private List<String> listSWBY = new ArrayList<String>();
	private List<String> listKQJY = new ArrayList<String>();
	
	
	//界面控件
	private Spinner spView;
	private TextView tvKind,tvName;
	private FlowRadioGroup rp;
	/**
	 * Backing list of the spinner adapter; it is cleared and refilled in place, so the adapter
	 * keeps the same reference and notifyDataSetChanged is enough.
	 */
	private List<String> list;
	private ArrayAdapter<String> adapter;
	List<MemberUserData> memberUserDatas;
	/**
	 * Maps each display name to its djxh; names are the keys, so when two entries share a name
	 * only the later djxh is kept.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Handler message codes: GR refills the spinner with the GR list, TRUE enables the change
	 * button and NONE disables it.
	 */
	private static final int GR = 0x2202;
	private static final int XM = 0x2203;
	private static final int DW = 0x2201;
	private static final int KQJY = 0x2205;
	private static final int  SWBY= 0x2204;
	private static final int NONE= 0;
	private static final int  TRUE = 1;
	private String strSelected = null;
	/**
	 * Bit set of empty categories: bit 1 GR, bit 2 DW, bit 3 XM, bit 4 KQJY, bit 5 SWBY; for
	 * example, if only XM and SWBY are empty the value is 8 | 32 = 40.
	 */
	private int none = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_id_old);
		titleInitWithBack();
		initView();
		initData();
	}
	
	
	private void initView() {
		tvTitle.setText(getResources().getString(R.string.change_id));
		spView = (Spinner)findViewById(R.id.spinner);
		tvKind = (TextView)findViewById(R.id.tv_kind);
		tvName = (TextView)findViewById(R.id.tv_user_name);
		rp = (FlowRadioGroup)findViewById(R.id.rp);
		rp.setOnCheckedChangeListener(onCheckedListener);
		((Button)findViewById(R.id.btn_change)).setOnClickListener(this);
		spView.setOnItemSelectedListener(this);
	}
	
	
	 public void initData() {
		tvName.setText(application.getLoginUser().nsrmc);
		tvKind.setText(getUserXL());
		// The GR message that fills list is queued on the handler rather than handled directly, so
		// it runs after list and adapter below have been created.
		initMember();
		list = new ArrayList<String>();
		// A single empty entry gives the spinner something to show before the member list arrives.
		list.add("");
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_checked_text,
				list) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				// A new row is inflated for every position, ignoring convertView; the check image
				// marks the row that matches the spinner's current selection.
				View view = View.inflate(ChangeIdActivity.this,
						R.layout.spinner_item_layout, null);
				TextView label = (TextView) view
						.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) view
						.findViewById(R.id.spinner_item_checked_image);
				label.setText(list.get(position));
				if (spView.getSelectedItemPosition() == position) {
					check.setImageResource(R.drawable.choose);
				} else {
					check.setImageResource(R.drawable.choose_nor);
				}
				return view;
			}
		};
		spView.setAdapter(adapter);
		spView.setPrompt("请选择");
	}
	
	
	
	/**
	 * 获取用户对应的单位，项目等信息列表
	 * */
	public void initMember(){
		 RequestParams params = new RequestParams();
		 JSONObject object = new JSONObject();
		 object.put("yhid", application.getLoginUser().yhid);
		 params.put("interfaceKey", "NSRQH");
		 params.put("condition", JSON.toJSONString(object));
		 get("interface/nsr/query", params, BaseRespData.class, reqcode_member_list,true,"正在获取信息");
	 } 
	
	/**
	 * 切换到选中的单位，项目等
	 * */
	public void updateMember(String djxh){
		 RequestParams params = new RequestParams();
		 JSONObject object = new JSONObject();
		 object.put("djxh", djxh);
		 params.put("interfaceKey", "HXNSRANDZRR");
		 params.put("condition", JSON.toJSONString(object));
		 get("interface/nsr/query", params, BaseRespData.class, reqcode_update_member,true,"正在切换");
	 } 
	
	@Override
	protected void handlerRespSuccess(int reqcode, BaseRespData data) {
		super.handlerRespSuccess(reqcode, data);
		if(reqcode==reqcode_member_list){
			// data.result holds a JSON array, and each element is mapped onto MemberUserData.
			memberUserDatas = JSON.parseArray(data.result.toString(), MemberUserData.class);
			initMemberData(memberUserDatas);
		}else if(reqcode==reqcode_update_member){
			// Only the first element of the update reply becomes the new user.
			changeUser(JSON.parseArray(data.result.toString(), UserData.class).get(0));
		}
	}

	
	
	
	public void changeUser(UserData user){
		// yhid and yhzcm come from shared preferences rather than from the reply.
		user.yhid = sharedUtils.readString("yhid");
		user.yhzcm = sharedUtils.readString("yhzcm");
		// yhxl follows whichever radio button is checked now, not the category the chosen name
		// came from; if none is checked, the value from the reply stays.
		if(((CompoundButton)findViewById(R.id.rbtn_zrr)).isChecked()){
			user.yhxl = "GR";
		}else if(((CompoundButton)findViewById(R.id.rbtn_nsr)).isChecked()){
			user.yhxl = "DW";
		}else if(((CompoundButton)findViewById(R.id.rbtn_xm)).isChecked()){
			user.yhxl = "XM";
		}else if(((CompoundButton)findViewById(R.id.rbtn_kqjy)).isChecked()){
			user.yhxl = "KQJY";
		}else if(((CompoundButton)findViewById(R.id.rbtn_swby)).isChecked()){
			user.yhxl = "SWBY";
		}
		application.setUser(user);
		HelperTools.MyLog("application.getLoginUser().yhxl"+application.getLoginUser().yhxl);
		finish();
	}
	/**
	 * 将数据按型录进行分类，存入相应list中 listGR,listDW,listXM,等
	 * */
	public void initMemberData(List<MemberUserData> list ){
		LogUtils.LOGD("dahaha", "list"+list.size());
		LogUtils.LOGD("dahaha", "list"+list.size());
		// Each entry goes to one list according to its lx value (dw, gr, xm, kxjy, byh). Project
		// entries use xmmc as their name and the others use nsrmc; an entry with any other lx is
		// dropped.
		for(int i=0;i<list.size();i++){
			if("dw".equals(list.get(i).lx)){
				listDW.add(list.get(i).nsrmc);
				map.put(list.get(i).nsrmc, list.get(i).djxh);
			}else if("gr".equals(list.get(i).lx)){
				listGR.add(list.get(i).nsrmc);
				map.put(list.get(i).nsrmc, list.get(i).djxh);
			}else if("xm".equals(list.get(i).lx)){
				listXM.add(list.get(i).xmmc);
				map.put(list.get(i).xmmc, list.get(i).djxh);
			}else if("kxjy".equals(list.get(i).lx)){
				listKQJY.add(list.get(i).nsrmc);
				map.put(list.get(i).nsrmc, list.get(i).djxh);
			}else if("byh".equals(list.get(i).lx)){
				listSWBY.add(list.get(i).nsrmc);
				map.put(list.get(i).nsrmc, list.get(i).djxh);
			}
		}
		// An empty category gets one placeholder entry and its bit in none, so the check listener
		// can disable the button for it.
		if(listGR.size()<1){
			listGR.add("暂无数据！");
			none |= 1 << 1;
		}
		if(listXM.size()<1){
			listXM.add("暂无数据！");
			none |= 1 << 3;
		}
		System.out.println("listDW.size()+++++"+listDW.size());
		if(listDW.size()<1){
			listDW.add("暂无数据！");
			none |= 1 << 2;
		}
		
		if(listKQJY.size()<1){
			listKQJY.add("暂无数据！");
			none |= 1 << 4;
		}
		
		if(listSWBY.size()<1){
			listSWBY.add("暂无数据！");
			none |= 1 << 5;
		}
		for(int j=0;j<listDW.size();j++){
			System.out.println("--------------listDW-----------"+listDW.get(j));
		}
		// Starts the spinner on the GR list.
		handler.sendEmptyMessage(GR);
	}
	
	private FlowRadioGroup.OnCheckedChangeListener onCheckedListener = new FlowRadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
			// Clears the shared list first; each case then copies one category into it and sends
			// TRUE or NONE according to that category's bit.
			list.clear();
			switch(checkedId){
			case R.id.rbtn_zrr:
				if((none & 1 << 1) != 0){
					handler.sendEmptyMessage(NONE);
				}else{
					handler.sendEmptyMessage(TRUE);
				}
				for(int j=0;j<listGR.size();j++){
					list.add(listGR.get(j));
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.rbtn_nsr:
				if((none & 1 << 2) != 0){
					handler.sendEmptyMessage(NONE);
				}else{
					handler.sendEmptyMessage(TRUE);
				}
				for(int j=0;j<listDW.size();j++){
					list.add(listDW.get(j));
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.rbtn_xm:
				if((none & 1 << 3) != 0){
					handler.sendEmptyMessage(NONE);
				}else{
					handler.sendEmptyMessage(TRUE);
				}
				for(int j=0;j<listXM.size();j++){
					list.add(listXM.get(j));
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.rbtn_kqjy:
				if((none & 1 << 4) != 0){
					handler.sendEmptyMessage(NONE);
				}else{
					handler.sendEmptyMessage(TRUE);
				}
				for(int j=0;j<listKQJY.size();j++){
					list.add(listKQJY.get(j));
				}
				adapter.notifyDataSetChanged();
				break;
			case R.id.rbtn_swby:
				if((none & 1 << 5) != 0){
					handler.sendEmptyMessage(NONE);
				}else{
					handler.sendEmptyMessage(TRUE);
				}
				for(int j=0;j<listSWBY.size();j++){
					list.add(listSWBY.get(j));
				}
				adapter.notifyDataSetChanged();
				break;
			}
			// Resets the choice to the first entry of the newly shown list.
			strSelected = list.get(0);
		}
	}; 
	
	
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.btn_change:
			try {
				// When no choice is recorded, the first entry of the list is used.
				if ("".equals(strSelected) || strSelected == null) {
					strSelected = list.get(0);
					// BigDecimal and then toBigInteger turn whatever text djxh's toString gives
					// into a plain integer string, e.g. "1.2345E+4" becomes "12345" and "12345.0"
					// becomes "12345".
					BigDecimal bd = new BigDecimal(map.get(strSelected).toString());
					String djxhString = bd.toBigInteger().toString();
					updateMember(djxhString);
				} else {
					// The placeholder has no map entry, so it is refused with a toast and no
					// request is sent.
					if (!TextUtils.equals("暂无数据！", strSelected)) {
						BigDecimal bd = new BigDecimal(map.get(strSelected).toString());
						String djxhString = bd.toBigInteger().toString();
						updateMember(djxhString);
					} else {
						toast("未找到相关单位/项目信息");
					}
				}
			} catch (Exception e) {
				// A missing map entry or a djxh that cannot be parsed ends up here and shows the
				// same toast as the placeholder.
				e.printStackTrace();
				toast("未找到相关单位/项目信息");
			}
			break;
		}
	}


	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The position indexes the shared list, which is the adapter's data.
		strSelected = list.get(arg2);
	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		System.out.println("list.size()------"+list.size());
		// Falls back to the first entry, or to an empty string when the list is empty; onClick
		// treats an empty string as "use the first entry".
		if(list!=null&&list.size()>0){
			strSelected = list.get(0);
		}else{
			strSelected = "";
		}
		System.out.println("strSelected-------"+strSelected);
	}
	
	private Handler handler = new Handler(){
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is a field of the activity, so it was created on the main thread and its
			// messages run there, where views may be changed.
			switch(msg.what){
			case GR:
				list.clear();
				for(int j=0;j<listGR.size();j++){
					list.add(listGR.get(j));
				}
				adapter.notifyDataSetChanged();
				break;
			case TRUE:
				((Button)findViewById(R.id.btn_change)).setEnabled(true);
				((Button)findViewById(R.id.btn_change)).setTextColor(getResources().getColor(android.R.color.white));
				break;
			// NONE greys out the button while the shown category holds only the placeholder.
			case NONE:
				((Button)findViewById(R.id.btn_change)).setEnabled(false);
				((Button)findViewById(R.id.btn_change)).setTextColor(getResources().getColor(android.R.color.darker_gray));
				break;
			}
		}
	};
	
}

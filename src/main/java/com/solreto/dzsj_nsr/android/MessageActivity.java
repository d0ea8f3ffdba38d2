/*
 * Shows a pull-to-refresh, swipe-menu list of locally generated MessageInfo rows, with two radio
 * buttons switching between a received view and a started view. The entry type comes from the
 * "intent" extra and steers every branch: the labels in viewInit, the rows in getMessageInfo, the
 * swipe menu and item clicks. onCreate must run init before viewInit and setListView, because
 * those read the views that init looks up. Clicks and check changes post RECEIVE, START or SIGN_IN
 * to the handler, which rewires the list and refreshes the adapter. The tag field keeps the last
 * checked radio button and is sent as "type" when a row is opened.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.android.adapter.ListMessageAdapter;
import com.solreto.dzsj_nsr.model.MessageInfo;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.utils.CommonStatic;
import com.solreto.dzsj_nsr.utils.GroceriesUtil;
import com.solreto.dzsj_nsr.view.PullToRefreshSwipeMenuListView;
import com.solreto.dzsj_nsr.view.pulltorefreshlist.RefreshTime;
import com.solreto.dzsj_nsr.view.swipemenulistview.SwipeMenu;
import com.solreto.dzsj_nsr.view.swipemenulistview.SwipeMenuCreator;
import com.solreto.dzsj_nsr.view.swipemenulistview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity - 消息
 */
public class MessageActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		PullToRefreshSwipeMenuListView.IXListViewListener{
	private PullToRefreshSwipeMenuListView listView;
	/**
	 * Entry type read from the "intent" extra; set before init because getMessageInfo already
	 * branches on it.
	 */
	private int intExtra;
	/** 发起 */
	private RadioButton rbtnStart;
	/** 接收通知 */
	private RadioButton rbtnReceive;
	/** 各种Text */
	TextView tvHeadline;
	/** search */
	private EditText etSearch;
	/** 会议标题 */
	private EditText etTitle;
	/** 其余 */
	private EditText etStartTime, etEndTime, etLevel, etRemindTime,
			etParticipant;
	/** 住宿通知 */
	private CheckBox chAccommodation;
	/** 是否短信提醒 */
	private CheckBox chSMSRemind;
	/** ListView适配器 */
	private ListMessageAdapter mAdapter;
	/** Button */
	private Button btnNewStart, btnPush, btnCancel;
	/** String */
	private String strRecieive = "";
	private String strStart = "";
	private String strNewStartStart = "";
	private String strNewStartSign = "";
	private String strTitle = "";
	/** Tag */
	private int tag = 0;
	/** Layout */
	private LinearLayout layoutNew, layoutSearch;
	private GroceriesUtil groceriesUtil;
	private int currentPosition;
	/**
	 * These codes serve both as handler message codes and as the values stored in tag.
	 */
	private static final int RECEIVE = 0, 
							 START = 1,
							 SIGN_IN = 2,
							 NEW_START = 3,
							 SAVE = 4;
	private static final int CLI_YB = 0x101101;
	private static final int CLI_JJ = 0x101102;
	private static final int CLI_TJ = 0x101103;
	/**
	 * 根据入口类型初始化界面及标题文字
	 */
	protected void viewInit() {

		// Only the declare-tax and message types set labels; any other type leaves the three
		// strings empty, so both radio buttons and the inherited tvTitle show blank text.
		switch (intExtra) {
		case CommonStatic.DECLARE_TAX_INTENT:
			// 申报纳税
			strRecieive = getString(R.string.declare_tax_receive);
			strStart = getString(R.string.pay_tax);
			strTitle = getString(R.string.declare_tex);

			listView.setVisibility(View.VISIBLE);
			layoutSearch.setVisibility(View.VISIBLE);

			btnNewStart.setVisibility(View.GONE);
			layoutNew.setVisibility(View.GONE);
			break;
		case CommonStatic.MESSAGE_INTENT:
			// 消息
			findViewById(R.id.radio_group).setVisibility(View.GONE);
			strRecieive = getString(R.string.msg_my_receive);
			strStart = getString(R.string.msg_dircet); // 发件

			strTitle = getString(R.string.message);
			listView.setVisibility(View.VISIBLE);
			layoutSearch.setVisibility(View.GONE);
			layoutNew.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		rbtnReceive.setText(strRecieive);
		rbtnStart.setText(strStart);
		tvTitle.setText(strTitle);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.msg_meeting_layout);
		// When no extra is supplied, the screen falls back to message mode.
		intExtra = getIntent().getIntExtra("intent", CommonStatic.MESSAGE_INTENT);
		titleInit();
		init();
		viewInit();
		// Replaces the adapter already set in init with the same mAdapter and attaches the menu
		// creator and the click, swipe and long-press listeners.
		setListView();//准备listview元数据

	}
	/**
	 * The handler is built with the no-argument constructor, so it posts to the looper of the
	 * thread creating the activity; sent messages run after the current listener returns.
	 */
	private Handler handler = new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			default:
				break;
			// RECEIVE only rebuilds the list wiring and redraws; its inner switch has no branch
			// for any type.
			case RECEIVE: {
				setListView();
				mAdapter.notifyDataSetChanged();
				switch (intExtra) {
				default:
					break;
				}
				break;
			}
			case START: {
				setListView();
				mAdapter.notifyDataSetChanged();
				switch (intExtra) {
				// In declare-tax mode, START hides the search bar and shows a "not yet available"
				// toast.
				case CommonStatic.DECLARE_TAX_INTENT:
					layoutSearch.setVisibility(View.GONE);					
					toast("暂未开通，敬请期待…");
					break;
				}
				break;
			}
			// SIGN_IN acts only in meeting mode while tag is START: it swaps the list and search
			// bar for the new-item form and checks the start button. That check fires
			// onCheckedChanged only if the button was not already checked.
			case SIGN_IN:{
				switch (intExtra) {
				case CommonStatic.MEETING_INTENT:
					switch (tag) {
					case START:
						layoutSearch.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);

						layoutNew.setVisibility(View.VISIBLE);
						rbtnStart.setChecked(true);

						break;
					}
					break;
				}
				break;
			}
			}}
	};


	private void init() {
		// Button
		rbtnReceive = (RadioButton) findViewById(R.id.rbtn_receive);
		rbtnStart = (RadioButton) findViewById(R.id.rbtn_start);
		btnNewStart = (Button) findViewById(R.id.btn_new_start);
		btnPush = (Button) findViewById(R.id.btn_push);
		btnCancel = (Button) findViewById(R.id.im_cancel);
		tvHeadline = (TextView) findViewById(R.id.tv_headline);
		// EditText
		etSearch = (EditText) findViewById(R.id.et_seach);
		etTitle = (EditText) findViewById(R.id.et_meeting_title);
		etStartTime = (EditText) findViewById(R.id.et_start_time);
		etEndTime = (EditText) findViewById(R.id.et_end_time);
		etLevel = (EditText) findViewById(R.id.et_level);
		etRemindTime = (EditText) findViewById(R.id.et_remind_time);
		etParticipant = (EditText) findViewById(R.id.et_participant);
		// CheckBox
		chAccommodation = (CheckBox) findViewById(R.id.ch_accommodation);
		chSMSRemind = (CheckBox) findViewById(R.id.ch_sms_remind);
		// Layout
		layoutNew = (LinearLayout) findViewById(R.id.layout_new);
		layoutSearch = (LinearLayout) findViewById(R.id.layout_search);
		//listView
		listView= (PullToRefreshSwipeMenuListView) findViewById(R.id.list);
		groceriesUtil = new GroceriesUtil(); 	

		// The initial rows depend on intExtra; declare-tax mode matches no case in getMessageInfo,
		// so it starts with an empty list.
		mAdapter = new ListMessageAdapter(this, getMessageInfo(""));
		listView.setAdapter(mAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// 禁止软键盘输入
		etLevel.setInputType(InputType.TYPE_NULL);
		etSearch.setInputType(InputType.TYPE_NULL);
		etStartTime.setInputType(InputType.TYPE_NULL);
		etEndTime.setInputType(InputType.TYPE_NULL);
		etRemindTime.setInputType(InputType.TYPE_NULL);
		etParticipant.setInputType(InputType.TYPE_NULL);
		// etLevel, another.setOnClickListen
		etSearch.setOnClickListener(this);
		etStartTime.setOnClickListener(this);
		etEndTime.setOnClickListener(this);
		etLevel.setOnClickListener(this);
		etRemindTime.setOnClickListener(this);
		etParticipant.setOnClickListener(this);
		// RadioGroup
		rbtnReceive.setOnCheckedChangeListener(this);
		rbtnStart.setOnCheckedChangeListener(this);
		// btnNewStart, btnPush, btnCancel setOnClickListener
		btnNewStart.setOnClickListener(this);
		btnPush.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		// The checkboxes share onCheckedChanged, but their ids match neither radio case, so
		// toggling them posts nothing.
		chAccommodation.setOnCheckedChangeListener(this);
		chSMSRemind.setOnCheckedChangeListener(this);
	}
	/**
	 * Each call creates a new menu creator and new listeners; the handler calls it again on
	 * RECEIVE and START.
	 */
	private void setListView() {
		listView.setMenuCreator(getMenuCreator());
		listView.setAdapter(getAdapter());
		listView.setOnMenuItemClickListener(getOnMenuItemClickListener());
		listView.setOnSwipeListener(getOnSwipeListener());
		listView.setOnItemClickListener(getOnItemClickListener());		
		listView.setOnItemLongClickListener(getOnItemLongClickListener());
	}

	private AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
		AdapterView.OnItemLongClickListener itemLongListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Subtracts one from the list position to index the adapter; a long press on list
				// position 3 marks adapter item 2. Returning true consumes the press, so no item
				// click follows.
				mAdapter.setCurrentPosition(arg2-1);
				mAdapter.notifyDataSetChanged();
				return true;
			}
		};
		return itemLongListener;
	}

	private AdapterView.OnItemClickListener getOnItemClickListener() {
		AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only message mode opens DetailsMessageActivity, passing the row id and tag (0
				// for received, 1 for started) as "type".
				Intent intent = new Intent();
				switch (intExtra) {
				case CommonStatic.MESSAGE_INTENT:
					intent.putExtra("id", arg3);
					intent.putExtra("type", tag);
					intent.setClass(MessageActivity.this, DetailsMessageActivity.class);
					startActivity(intent);
					break;
				}				
			}
		};
		return clickListener;
	}

	private PullToRefreshSwipeMenuListView.OnSwipeListener getOnSwipeListener() {
		PullToRefreshSwipeMenuListView.OnSwipeListener swipeListener = new PullToRefreshSwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
			}

			@Override
			public void onSwipeEnd(int position) {
			}
		};
		return swipeListener;
	}

	private ListAdapter getAdapter() {
		return mAdapter;
	}

	
	private SwipeMenuCreator getMenuCreator() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			public void create(SwipeMenu menu) {
				// Both items are built on every call, but only message mode adds them, in this
				// order, so menu index 0 is confirm (green) and index 1 is delete (red). Other
				// modes get an empty menu.
				SwipeMenuItem item1 = setSwipeMenuItem("确认", new ColorDrawable(Color.rgb(19, 177, 71)));
				SwipeMenuItem item2 = setSwipeMenuItem("删除", new ColorDrawable(Color.rgb(218, 89, 88)));
				switch (intExtra) {
				case CommonStatic.MESSAGE_INTENT:
					menu.addMenuItem(item1);
					menu.addMenuItem(item2);
					break;
				}
				
				
			}
			private SwipeMenuItem setSwipeMenuItem(String string, ColorDrawable rGB){
				SwipeMenuItem item = new SwipeMenuItem(MessageActivity.this);
				item.setBackground(rGB);
				// Each item is 70 dp wide, converted to pixels for the current screen density.
				item.setWidth(dp2px(70));
				item.setTitle(string);
				item.setTitleSize(18);
				item.setTitleColor(Color.WHITE);
				return item;
			}
		};
		return creator;
	}

	private PullToRefreshSwipeMenuListView.OnMenuItemClickListener getOnMenuItemClickListener() {
		PullToRefreshSwipeMenuListView.OnMenuItemClickListener itemClickListener = new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				final Intent intent = new Intent();
				switch (intExtra) {
				case CommonStatic.MESSAGE_INTENT:
					
						// The index follows the order in which items were added in the creator;
						// every case only redraws the adapter.
						switch (index) {
						case 0:
							mAdapter.notifyDataSetChanged();
							break;
						case 1:
							mAdapter.notifyDataSetChanged();
							break;
						case 2:
							mAdapter.notifyDataSetChanged();
							break;
						}
					break;
				}	
			}
		};

		return itemClickListener;
	}



	@Override
	public void onClick(View arg0) {
		// The new-start button posts SIGN_IN; push and cancel both post START.
		switch (arg0.getId()) {
		case R.id.btn_new_start:
			// 报名
			handler.sendEmptyMessage(SIGN_IN);
			break;

		case R.id.btn_push: {
			// 推送
			handler.sendEmptyMessage(START);
			break;
		}
		case R.id.im_cancel: {
			// 取消按钮
			handler.sendEmptyMessage(START);
			break;
		}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Only the transition to checked is handled. The message is queued before tag is updated,
		// but it runs later on the looper, so handleMessage already sees the new tag.
		if (arg1) {
			switch (arg0.getId()) {
			case R.id.rbtn_receive: {
				handler.sendEmptyMessage(RECEIVE);
				tag = RECEIVE;
				break;
			}
			case R.id.rbtn_start: {
				handler.sendEmptyMessage(START);
				tag = START;
				break;
			}
			}
		}else{
			switch (arg0.getId()) {
			default:
				break;
			}
		}
	}

	
	// 返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. When MainActivity.is_closed is true, a press more than
		// 2000 ms after the last one shows a toast and stores the time. A second press within 2000
		// ms logs out and opens the home screen: a press at 10000 stores 10000, and a press at
		// 11500 gives 1500, so it exits. Otherwise the reside menu is closed.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (MainActivity.is_closed) {
				if ((System.currentTimeMillis() - MainActivity.mExitTime) > 2000) {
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
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

		
	/**
	 * Refresh and load-more both end here: the label gets the saved refresh time and both
	 * indicators stop, with no data reloaded.
	 */
	private void onLoad() {
		listView.setRefreshTime(RefreshTime.getRefreshTime(this));
		listView.stopRefresh();
		listView.stopLoadMore();

}

	@Override
	public void onRefresh() {
		onLoad();
		
	}

	@Override
	public void onLoadMore() {
		onLoad();
		
	}
	
	/**
	 * Scales by display density and truncates; 70 dp at density 2.0 gives 140 px.
	 */
	private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
	
	/**
	 * Builds 11 rows for each of the notice, meeting and message types, with ids 0 to 10 and index
	 * cycling 0, 1, 2 through i % 3. Any other type returns an empty list. The string argument is
	 * not read.
	 */
	private List<MessageInfo> getMessageInfo(String str) {
		List<MessageInfo> messageInfos = new ArrayList<MessageInfo>();
		switch (intExtra) {
		case CommonStatic.NOTICE_INTENT:
		/**
		 * 事项通知的数据
		 */
			for (int i = 0; i < 11; i++) {
				int index = i % 3;
				MessageInfo messageInfo =  new MessageInfo(
															i,
															"事项通知" + (i + 1),
															"您有一条新的事项通知！点击查看！",
															"2015-11-11 "+(i+15)+":00",
															intExtra,index);
				messageInfos.add(messageInfo);
		}
			break;
		case CommonStatic.MEETING_INTENT:
		/**
		 * 会议通知的数据
		 */
			for (int i = 0; i < 11; i++) {
				int index = i % 3;
				MessageInfo messageInfo =  new MessageInfo(
															i,
															"会议通知" + (i + 1),
															"您有一条新的会议通知！点击查看！",
															"2015-11-11 "+(i+12)+":00",
															intExtra,index);
				messageInfos.add(messageInfo);
		}
			break;
		case CommonStatic.MESSAGE_INTENT:
			/**
			 * 消息的数据
			 */
			for (int i = 0; i < 11; i++) {
				int index = i % 3;
				MessageInfo messageInfo =  new MessageInfo(
															i,
															"消息" + (i + 1),
															"您有一条新消息！点击查看！",
															"2015-11-11 "+(i+8)+":00",
															intExtra,index);
				messageInfos.add(messageInfo);
				
		}
			break;
		default:
			break;
			
	}
		return messageInfos;
	}
}

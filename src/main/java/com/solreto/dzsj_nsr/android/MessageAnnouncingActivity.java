/*
 * Loads notices or policies from the server one page at a time into a pull-to-refresh list. Both
 * the title and the detail screen opened on a click depend on the "intent" extra. Pulling from the
 * top resets pageIndex to 1; pulling from the bottom increments it. Either way initData posts the
 * query again, and the success handler clears the adapter for page 1 before appending.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.adapter.MessageAnnouncingListAdapter;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.NoticeData;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.CommonStatic;

import java.util.ArrayList;
import java.util.List;

public class MessageAnnouncingActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	/**
	 * Request code passed to get and matched again in handlerRespSuccess.
	 */
	private static final int reqcode_get_notifaction = 100;
	private PullToRefreshListView mListView;
	private MessageAnnouncingListAdapter mAdapter;
	List<NoticeData> list;
	private SkinSettingManager mSettingManager;
	private int intExtra;
	/**
	 * One-based page number shared by initData and the success handler.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messageannouncing);
		intExtra = getIntent().getIntExtra("intent", CommonStatic.ANNOUNCEMENT_INTENT);
		titleInitWithBack();
		initView();
		// 初始化皮肤设置
		mSettingManager = new SkinSettingManager(this);
		mSettingManager.initSkins();
		initData();
	}

	public void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.lv_message);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnItemClickListener(this);
		switch (intExtra) {
		case CommonStatic.ANNOUNCEMENT_INTENT:
			tvTitle.setText("通知通告");
			break;
		case CommonStatic.POLICY_INTENT:
			tvTitle.setText("政策法规");
			break;
		}
		list = new ArrayList<NoticeData>();
		mAdapter = new MessageAnnouncingListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// After pages 1 to 3 are loaded, pulling down resets to page 1; pulling up
				// requests page 4.
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					pageIndex = 1;
					initData();
				} else {
					pageIndex += 1;
					initData();
				}
			}
		});
	}

	public void initData() {
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		// The condition JSON carries the login user's djxh, the page as strings, and empty start
		// and end fields.
		object.put("djxh",application.getLoginUser().djxh);
		object.put("pageIndex", String.valueOf(pageIndex));
		object.put("pageSize", String.valueOf(pageSize));
		object.put("cjsjq","");
		object.put("cjsjz","");
		params.put("interfaceKey", "ZRRORDWNSRTZGG");
		// The flag given to get is true only for the first page, with the loading text alongside.
		params.put("condition", JSON.toJSONString(object));
		get("interface/nsr/query", params, BaseRespData.class, reqcode_get_notifaction, pageIndex==1,"正在获取通知公告");
	}


	@Override
	protected void handlerRespSuccess(int reqcode, BaseRespData data) {
		super.handlerRespSuccess(reqcode, data);
		switch(reqcode){
			case reqcode_get_notifaction:
				// Page 1 replaces the rows; later pages are appended after the existing ones.
				if(pageIndex == 1){
					if(mAdapter.getCount()>0){
						mAdapter.clear();
					}
				}
				// The result is parsed as an array of NoticeData before being appended.
				list = JSON.parseArray(data.result.toString(), NoticeData.class);
				mAdapter.addAll(list);
				mListView.onRefreshComplete();
				break;
		}
	}

	@Override
	protected void handlerRespFailed(int reqcode, BaseRespData data) {
		super.handlerRespFailed(reqcode, data);
		// Stops the pull indicator even on failure, so the list does not stay in a refreshing
		// state.
		mListView.onRefreshComplete();
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(MessageAnnouncingActivity.this, MessageAnnouncingAetailsActivity.class);
		intent.putExtra("intent", intExtra);
		// The position is shifted by one to index the adapter, and the notice is passed as the
		// "item" extra.
		intent.putExtra("item", mAdapter.getItem(position-1));
		startActivity(intent);
	}


}

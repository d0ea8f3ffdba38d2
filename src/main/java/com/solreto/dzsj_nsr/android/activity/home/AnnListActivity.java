/*
 * Shows a paged list of notices fetched with the "ZRRORDWNSRTZGG" query. initData requests the
 * page held in pageIndex. onRefresh resets that page to 1 and onLoadMore increments it, and both
 * then request again. onDataResult handles the reply with request code 100: it replaces the rows
 * for page 1 and appends them for later pages. Tapping a row opens AnnDetailsActivity with the
 * tapped notice.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.http.RequestParamsBuilder;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.AnnAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.NoticeData;
import com.solreto.dzsj_nsr.android.view.refresh.OnLoadMoreListener;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

public class AnnListActivity extends BaseActivity implements
		OnRefreshListener, OnItemClickListener, OnLoadMoreListener {

	private PullToRefreshListView listView;
	private AnnAdapter annAdapter;
	/**
	 * pageIndex counts from 1 and is the only paging state; it is sent as a string together with
	 * pageSize 10.
	 */
	private int pageIndex = 1, pageSize = 10;

	@Override
	protected final void onDataResult(int requestCode, BaseRespData data) {
		super.onDataResult(requestCode, data);
		if (requestCode == 100) {
			// Only a first-page reply clears the adapter, so a refresh replaces the old rows while
			// load-more appends to them. For example, after pages 1 and 2 (20 rows), a refresh
			// sets pageIndex to 1 and its reply leaves just those 10 rows.
			if (pageIndex == 1 && annAdapter.getCount() > 0) {
				annAdapter.clear();
			}
			List<NoticeData> list = JSON.parseArray(data.result.toString(),
					NoticeData.class);
			annAdapter.addAll(list);
			// The refresh indicator is stopped only here, after a reply with code 100 has been
			// bound.
			listView.setRefreshing(false);
			listView.setHasMore(RequestParamsBuilder.isNotEmpty(list));
		}
	}

	@Override
	protected final void initView() {
		super.initView();
		setTitle("通知公告");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		annAdapter = new AnnAdapter(context);
		listView.setAdapter(annAdapter);
	}

	@Override
	protected final void initData() {
		super.initData();
		JSONObject params = new JSONObject();
		params.put("djxh", app.getUserData().djxh);
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("cjsjq", "");
		params.put("cjsjz", "");
		// The blocking loading message appears only for the first page; later pages load without
		// it.
		boolean isLoading = pageIndex == 1;
		getWithTag("interface/nsr/query", "ZRRORDWNSRTZGG", params,
				BaseRespData.class, 100, isLoading, "正在获取通知公告");
	}

	@Override
	public final void onLoadMore() {
		pageIndex++;
		initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ann_list);
		initView();
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The detail screen opens only when isFastClick does not report a rapid repeat tap.
		if (!MyApplication.isFastClick()) {
			Intent intent = new Intent(context, AnnDetailsActivity.class);
			// The row's notice goes under the "data" key, which is the key AnnDetailsActivity
			// reads.
			intent.putExtra("data", (Serializable) annAdapter.getItem(position));
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		initData();
	}
}

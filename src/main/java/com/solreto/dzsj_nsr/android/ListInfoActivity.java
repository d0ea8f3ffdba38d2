/*
 * Lists notices in pages of 20, with pull-down to reload and pull-up to load more. A worker thread
 * runs the runnable, which calls list(page, 20, true) and stores the result in listPage. It then
 * signals mHandler with 1 on success or 0 on failure. On the UI thread the handler appends the
 * items to list, creates the adapter on the first successful page, and advances page.
 * onFooterRefresh uses totalCount, which is read only from page 1, to decide whether another page
 * exists; onHeaderRefresh resets page, totalCount and list before reloading.
 */
package com.solreto.dzsj_nsr.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UNotice;
import com.solreto.dzsj_nsr.service.CommunalService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ListItem;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListInfoActivity extends BaseListActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private Thread mThread;
	PullToRefreshView mPullToRefreshView;
	private Page<UNotice> listPage;
	private ProgressDialogUtil pgd;
	private int page;
	private boolean falg;
	private RelativeLayout layout;
	private ListDataAdapter adapter;
	List<ListItem> list = new ArrayList<ListItem>();
	private int totalCount = 0;
	private int FLAG=0;
	private String title="新闻资讯";
	/**
	 * Constructed during field initialisation on the UI thread, so its messages are handled there;
	 * this makes it the place to touch views after the worker finishes.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pgd.hide();
			// Both pull indicators are completed on every result, whichever gesture started the
			// load.
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			if (msg.what > 0) {
				List<UNotice> li = listPage.getList();
				if (page == 1) {
					totalCount = listPage.getRows();
					// The footer is shown only when the total exceeds one page of 20 rows.
					if (totalCount > 20) {
						layout.setVisibility(View.VISIBLE);
					}
				}
				if (li != null && li.size() > 0) {
					for (UNotice u : li) {
						ListItem item = new ListItem();
						item.setText_id(u.getN_id());
						item.setText_left(u.getN_title());
						item.setText_center("");
						item.setShowRight(true);
						item.setShowCenter(false);
						item.setText_right(u.getN_create_time());
						list.add(item);
					}
					// falg is true only until the first page containing items arrives; later pages
					// reuse the same adapter and only notify it.
					if (falg) {
						adapter = new ListDataAdapter(list,ListInfoActivity.this);
						setListAdapter(adapter);
						falg = false;
					}
					adapter.notifyDataSetChanged();
					// page advances only when items arrived, so an empty result is requested again
					// at the same page next time.
					page++;
				}
				// title is set by getData on the worker thread according to FLAG, so the bar is
				// retitled only after the data arrives.
				setTitleBar(title, R.drawable.top_fh_selector, "返回", 0, "");
			} else {
				toast(listPage.getInfo());
			}
		}
	};
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			listPage = list(page, 20, true);
			// listPage is written on the worker thread and read in handleMessage after the message
			// is delivered.
			mHandler.sendEmptyMessage(listPage.isState() ? 1 : 0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_unotice);
		setTitleBar("平台公告", R.drawable.top_fh_selector, "返回", 0, "");
		// flag selects the category used by getData; when it is absent it defaults to 0.
		FLAG = getIntent().getIntExtra("flag", 0);
		falg = true;
		page = 1;
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pgd = new ProgressDialogUtil(this, "正在加载......");
		listPage = new Page<UNotice>();
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// 11: id of the footer layout inside PullToRefreshView
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);
		if (isNetworkAvailable()) {
			pgd.show();
			mThread = new Thread(runnable);
			mThread.start();
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	public Page<UNotice> list(int page, int pageSise, boolean falg) {
		UNotice n;
		Page<UNotice> sc = new Page<UNotice>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			// sc is passed along with the request parameters; a null data object leaves sc without
			// a list.
			JSONObject data = CommunalService.getInitial(InterFace.Handle.NEWS_LIST, map,sc);
			if (data != null) {
				// The total row count is read only for page 1, which matches handleMessage reading
				// getRows() only when page is 1.
				if (page == 1) {
					sc.setRows(data.getInt("rows"));
				}
				List<UNotice> list = new ArrayList<UNotice>();
				JSONArray arr = data.getJSONArray("list");
				for (int i = 0; i < arr.length(); i++) {
					n = getData(i);
					list.add(n);
				}
				sc.setList(list);
				sc.setState(true);
			}
		} catch (JSONException e) {
			sc.setState(false);
			sc.setInfo("数据异常，请稍后再试！");
		}
		return sc;
	}

	private UNotice getData(int i) {
		UNotice u = new UNotice();
		switch (FLAG) {
		case 0:
			title="新闻资讯";
			u.setN_id(""+i);
			u.setN_title(i+"新闻资讯标题标题标题标题");
			u.setN_create_time("2015-"+i+"-"+i+"12:12:12");
			break;
		case 1:
			title="政务公开";
			u.setN_id(""+i);
			u.setN_title(i+"政务公开标题标题标题标题");
			u.setN_create_time("2015-"+i+"-"+i+"12:12:12");
			break;
		case 2:
			title="办税指南";
			u.setN_id(""+i);
			u.setN_title(i+"办税指南标题标题标题标题");
			u.setN_create_time("2015-"+i+"-"+i+"12:12:12");
			break;
		}
		return u;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (!isNetworkAvailable()) {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (isNetworkAvailable()) {
			// For example, with totalCount 45, the list holds 40 after two pages, so page 3 is
			// loaded; once it reaches 45 the footer is hidden and "暂无新数据" is shown.
			if (list.size() < totalCount) {
				mThread = new Thread(runnable);
				mThread.start();
			} else if (list.size() == totalCount) {

				layout.setVisibility(View.GONE);
				mPullToRefreshView.onFooterRefreshComplete();
				toast("暂无新数据");
			}
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (isNetworkAvailable()) {
			page = 1;
			totalCount = 0;
			list.clear();
			mThread = new Thread(runnable);
			mThread.start();
			// The footer stays invisible until the page-1 result shows it again when the total
			// exceeds 20.
			layout.setVisibility(View.INVISIBLE);
		} else {
			mPullToRefreshView.onHeaderRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Button id 0 on the title bar closes the screen, the same as the back key.
		if (btnID == 0) {
			this.finish();
		}
	}
}

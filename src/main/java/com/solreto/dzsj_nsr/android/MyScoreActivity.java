/*
 * Shows the user's score records in a paged list of 20 rows per request, filtered by a date range
 * picked in `MyScoreDialogActivity`. `runnable` calls `MyScoreService.list` on a worker thread
 * with `page` and `dateType`, stores `listPage` and posts 1 or 0 to `mHandler`. On the UI thread,
 * `mHandler` sets the total score and `totalCount` from the first page, converts each `UMyScore`
 * into a `ScoreListItem`, appends it and advances `page`. Header pulls and range changes reset the
 * paging state before refetching, while footer pulls fetch more only while fewer rows are loaded
 * than `totalCount`. `onActivityResult` maps result codes 1 to 4 onto the four range strings.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.android.dialog.MyScoreDialogActivity;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UMyScore;
import com.solreto.dzsj_nsr.service.MyScoreService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.MyScoreListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;
import com.solreto.dzsj_nsr.ui.utils.ScoreListItem;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends BaseListActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private Context context;
	/**
	 * True until the adapter is created; each range change sets it true again, so the next reply
	 * builds a new adapter.
	 */
	private boolean falg;
	private int page;
	private List<ScoreListItem> list = new ArrayList<ScoreListItem>();
	private MyScoreListDataAdapter myAdapter;
	private Thread mThread;
	private ProgressDialogUtil pgd;
	private Page<UMyScore> listPage;
	private int totalCount = 0;
	PullToRefreshView mPullToRefreshView;
	private RelativeLayout layout;
	private TextView total_score, myscore_hint;
	/**
	 * Holds one of the literals "today", "week", "month" or "histroy", which is sent to the
	 * service as the range filter.
	 */
	private String dateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.my_activity_score);
		setTitle("积分明细");
		setTitleBar(R.drawable.top_fh_selector, "返回", 0, "");
		init();
		if (isNetworkAvailable()) {
			pgd.show();
			mThread = new Thread(runnable);
			mThread.start();
		} else
			toast("网络请求失败，请检查您的网络设置.");
	}

	private void init() {
		context = this;
		falg = true;
		page = 1;
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.lottery_pull_refresh_view);
		pgd = new ProgressDialogUtil(this, "正在加载......");
		listPage = new Page<UMyScore>();
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// footer view of the pull-to-refresh list
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);
		total_score = (TextView) findViewById(R.id.total_score);
		// The default range is today, and the hint label is set to match it.
		dateType = "today";
		myscore_hint = (TextView) findViewById(R.id.myscore_hint);
		myscore_hint.setText("今日");
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			pgd.hide();
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			if (msg.what > 0) {
				List<UMyScore> li = listPage.getList();
				if (page == 1) {
					totalCount = listPage.getRows();
					// The total score is taken only from the first page's response.
					total_score.setText(String.valueOf(listPage.getScore()));
					// The threshold of 20 matches the page size requested in `runnable`.
					if (totalCount > 20) {
						layout.setVisibility(View.VISIBLE);
					}
				}
				if (li != null && li.size() > 0) {
					for (UMyScore u : li) {
						ScoreListItem listItem = new ScoreListItem();
						listItem.setScore(u.getScore());
						// `valueOf` throws `IllegalArgumentException` on this UI thread if
						// `s_type` names no `ScoreType` constant.
						listItem.setS_type(InterFace.ScoreType.valueOf(u.getS_type()).ename);
						listItem.setDate(u.getDate());
						list.add(listItem);
					}
					if (falg) {
						myAdapter = new MyScoreListDataAdapter(list, context);
						setListAdapter(myAdapter);
						falg = false;
					}
					myAdapter.notifyDataSetChanged();
					// `page` advances only after a non-empty page, so an empty reply repeats the
					// same page on the next pull.
					page++;
				}
			} else {
				toast("加载数据失败");
			}
		}
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// With `totalCount` 45, two pages give 40 rows, so page 3 is fetched; at 45 rows the equal
		// branch shows "no new data".
		if (list.size() < totalCount) {
			mThread = new Thread(runnable);
			mThread.start();
		} else if (list.size() == totalCount) {
			layout.setVisibility(View.GONE);
			mPullToRefreshView.onFooterRefreshComplete();
			toast("暂无新数据");
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		page = 1;
		totalCount = 0;
		list.clear();
		mThread = new Thread(runnable);
		mThread.start();
		layout.setVisibility(View.INVISIBLE);
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			MyScoreService service = new MyScoreService();
			// Each call requests 20 rows for the current page in the selected range.
			listPage = service.list(page, 20, true,
					getLoginUser().getYhzcm(),dateType);
			mHandler.sendEmptyMessage(listPage.isState() ? 1 : 0);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		switch (btnID) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the range dialog with request code 0; the choice comes back as a result code.
	 */
	public void selectBtnClick(View v) {
		Intent intent = new Intent(context, MyScoreDialogActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on `resultCode`, not `requestCode`: 1 is today, 2 week, 3 month and 4 history,
		// and any other code, such as a cancelled dialog's 0, changes nothing.
		switch (resultCode) {
		case 1: {
			// Literals are interned, so picking the range that is already active compares equal
			// and skips the reload.
			if (dateType != "today") {
				myscore_hint.setText("今日");
				dateType = "today";
				// Setting `falg` makes the next reply build a fresh adapter over the cleared list.
				falg = true;
				page = 1;
				totalCount = 0;
				list.clear();
				layout.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					pgd.show();
					mThread = new Thread(runnable);
					mThread.start();
				} else
					toast("网络请求失败，请检查您的网络设置.");
			}
			break;
		}
		case 2: {
			if (dateType != "week") {
				myscore_hint.setText("本周");
				dateType = "week";
				falg = true;
				page = 1;
				totalCount = 0;
				list.clear();
				layout.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					pgd.show();
					mThread = new Thread(runnable);
					mThread.start();
					layout.setVisibility(View.INVISIBLE);
				} else
					toast("网络请求失败，请检查您的网络设置.");
			}
			break;
		}
		case 3: {
			if (dateType != "month") {
				myscore_hint.setText("本月");
				dateType = "month";
				falg = true;
				page = 1;
				totalCount = 0;
				list.clear();
				layout.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					pgd.show();
					mThread = new Thread(runnable);
					mThread.start();
				} else
					toast("网络请求失败，请检查您的网络设置.");
			}
			break;
		}
		case 4: {
			if (dateType != "histroy") {
				myscore_hint.setText("历史");
				dateType = "histroy";
				falg = true;
				page = 1;
				totalCount = 0;
				list.clear();
				layout.setVisibility(View.GONE);
				if (isNetworkAvailable()) {
					pgd.show();
					mThread = new Thread(runnable);
					mThread.start();
				} else
					toast("网络请求失败，请检查您的网络设置.");
			}
			break;
		}
		default:
			break;
		}
	}
}

/*
 * Shows a paged list of notices loaded 20 at a time on a background thread, with pull-to-refresh.
 * Pulling down reloads from page 1. Pulling up loads the next page while fewer rows are shown than
 * the server reported in total. The runnable stores each fetched page in listPage and posts 1 or 0
 * to mHandler. On the UI thread the handler turns the notices into ListItems appended to list and
 * advances page. page, totalCount, list and listPage are shared by the gesture callbacks, the
 * worker thread and the handler.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UNotice;
import com.solreto.dzsj_nsr.service.UNoticeService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ListItem;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台公告
 *
 */
public class UNoticeActivity extends BaseListActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private ListDataAdapter adapter;
	List<ListItem> list = new ArrayList<ListItem>();
	private int page;
	private Page<UNotice> listPage;
	/**
	 * True until the first non-empty page arrives; the handler creates and attaches the adapter
	 * once, then only notifies it of new rows.
	 */
	private boolean falg;
	PullToRefreshView mPullToRefreshView;
	private ProgressDialogUtil pgd;
	/**
	 * Taken from the first page's row count and compared with list.size() to decide whether
	 * another page exists.
	 */
	private int totalCount = 0;//当前总条数
	private RelativeLayout layout;//新数据提示布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_unotice);
		setTitleBar("平台公告", R.drawable.top_fh_selector, "返回", 0, "");
		falg = true;
		page = 1;
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pgd = new ProgressDialogUtil(this, "正在加载......");
		listPage = new Page<UNotice>();

		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// 11 is the id PullToRefreshView gives its footer layout
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		// Kept hidden until the first page reports more than 20 rows in total.
		layout.setVisibility(View.GONE);
		if(isNetworkAvailable()){//网络是否可用
		pgd.show();
		mThread = new Thread(runnable);
		mThread.start();
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}

	}

	// 点击Item事件
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if(isNetworkAvailable()){//网络是否可用
		super.onListItemClick(l, v, position, id);
		// The id comes from the row's list_id view, which the adapter fills from the item's
		// setText_id value.
		startActivity(new Intent(this, UNoticeInfoActivity.class).putExtra(
				"nid", ((TextView) v.findViewById(R.id.list_id)).getText()
						.toString()));
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	// 上拉
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(isNetworkAvailable()){//网络是否可用
			// For example, with totalCount 45 and 40 rows shown, page is 3, so page 3 is fetched.
			// If list.size() exceeds totalCount, neither branch runs.
			if(list.size() < totalCount){
				mThread = new Thread(runnable);
				mThread.start();
			}else if(list.size() == totalCount){
				layout.setVisibility(View.GONE);
				mPullToRefreshView.onFooterRefreshComplete();
				toast("暂无新数据");
			}
		}else{
			mPullToRefreshView.onFooterRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	// 下拉
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if(isNetworkAvailable()){//网络是否可用
		// The counters and list are reset before the thread starts, so the runnable fetches page 1
		// and the handler re-reads the total.
		page = 1;
		totalCount = 0;
		list.clear();
		mThread = new Thread(runnable);
		mThread.start();
		layout.setVisibility(View.INVISIBLE);
		}else{
			mPullToRefreshView.onHeaderRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	// 返回键事件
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
		}

	}

	private Thread mThread;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			pgd.hide();
			// Both completions are called whichever gesture started the load; the progress dialog
			// is hidden as well.
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			if (msg.what > 0) {
				List<UNotice> li = listPage.getList();
				// page still holds the number just fetched, so only the first page sets the total.
				if(page == 1){
					totalCount =listPage.getRows();//设置总条数
					// 20 is the page size used in the runnable; a total above it means more than
					// one page exists, so the footer hint is shown.
					if(totalCount > 20){
						layout.setVisibility(View.VISIBLE);//下拉显示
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
					if (falg) {
						adapter = new ListDataAdapter(list, UNoticeActivity.this);
						setListAdapter(adapter);
						falg = false;
					}
					adapter.notifyDataSetChanged();
					// page advances only after a non-empty page, so an empty result leaves the
					// next pull on the same page.
					page++;
				}
				
			}else{
				// On failure the page's info text from the service is shown instead of a fixed
				// message.
				toast(listPage.getInfo());
			}

		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			UNoticeService service = UNoticeService.getService();
			// Runs off the UI thread; the handler reads listPage only after this message arrives.
			listPage = service.list(page, 20, true);
			mHandler.sendEmptyMessage(listPage.isState() ? 1 : 0);

		}

	};

}

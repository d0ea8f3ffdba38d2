/*
 * Shows a paged list of store goods, plus a grid of goods types in a sliding drawer that filters
 * the list. Each load runs `runnable` on a new thread. On the first load it also fetches the types
 * through `runnable2`, then queries page `page` of 20 goods for the current `type` and posts 1 or
 * 0 to `mHandler`. The handler turns each goods record into a map of display strings appended to
 * `list`, builds the adapters once and advances `page`. Header refresh, a type pick and result
 * code 1 reset `page`, `totalCount` and `list` before reloading; footer refresh asks for the next
 * page only while fewer rows are shown than the server total.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UGoods;
import com.solreto.dzsj_nsr.model.UGoodsType;
import com.solreto.dzsj_nsr.service.StoreService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;
import com.solreto.dzsj_nsr.view.MultiDirectionSlidingDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListActivity extends BaseListActivity
		implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Each load replaces this with a freshly started thread.
	 */
	private Thread mThread;
	/**
	 * Written by the worker thread and read in mHandler once its message arrives.
	 */
	private Page<UGoods> listPage;
	/**
	 * Filled only while fristLoad is true, just before the goods query in the same worker run.
	 */
	private Page<UGoodsType> listPage2;
	private ProgressDialogUtil pgd;// 数据加载进度条
	private SimpleAdapter adapter;
	private SimpleAdapter adapter2;
	private MultiDirectionSlidingDrawer mDrawer;
	private GridView gridView;
	/**
	 * Type id passed to queryGoodsList; the empty string stands for the "全部" entry, whose id is
	 * "-1".
	 */
	private String type = "";
	/**
	 * Starts at 1, is reset to 1 before every reload and advances only after a non-empty page has
	 * been appended.
	 */
	private int page;// 当前页
	/**
	 * Row total from the server, set from page 1 and compared with list.size() in onFooterRefresh.
	 */
	private int totalCount = 0;
	/**
	 * True until the goods adapter has been created, so it is built and set on the list only once.
	 */
	private boolean falg;
	/**
	 * True until the type grid adapter has been created.
	 */
	private boolean falg2;
	PullToRefreshView mPullToRefreshView;
	/**
	 * The goods adapter is bound to this same list, so reloads clear it and append to it in place
	 * rather than replace it.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Grid rows; index 0 is always the "全部" entry with id "-1".
	 */
	private List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
	private RelativeLayout layout;// 加载数据的布局
	private TextView store_type_title;// 标题文字视图
	/**
	 * After a reload clears the rows, this flag makes page 1 call notifyDataSetChanged, which
	 * later pages do anyway.
	 */
	private boolean reload = false;// 刷新数据的时候
	/**
	 * Stays true until the first successful response has been handled, so types are fetched and
	 * shown once.
	 */
	private boolean fristLoad = true;

	/**
	 * Created on the main thread, so its view updates run there; msg.what is 1 when the query
	 * state was true, otherwise 0.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog and both pull indicators are finished before the result is checked, so a
			// failure also clears them.
			pgd.hide();
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			Log.i("TAG", msg.what + "");
			if (msg.what > 0) {
				List<UGoods> li = listPage.getList();

				// Only page 1 sets the total; the "load more" footer appears only when more than
				// one page of 20 exists, e.g. 45 rows.
				if (page == 1) {
					totalCount = listPage.getRows();
					if (totalCount > 20) {
						layout.setVisibility(View.VISIBLE);
					}
				}

				// An empty page appends nothing and leaves page unchanged.
				if (li != null && li.size() > 0) {

					for (UGoods u : li) {
						Map<String, Object> map = new HashMap<String, Object>();
						// 999999999 表示不限量
						String c_remainder = (u.getC_amount() == 999999999 ? "不限量"
								: u.getC_amount()).toString();
						String time = "  使用期限:" + u.getC_begin_time() + "至"
								+ u.getC_end_time();
						map.put("c_id", u.getC_id());
						map.put("c_name",
								u.getC_name() == null ? "" : u.getC_name());
						map.put("c_degree",
								"  优  惠:"
										+ (u.getC_degree() == null ? "" : u
												.getC_degree()));
						map.put("c_receive_amount",
								"  已  领:" + u.getC_receive_amount());
						map.put("c_remainder", "  剩  余:" + c_remainder);
						map.put("c_time", time);
						list.add(map);
					}
					// On the first non-empty page the adapter is bound to list; later pages reuse
					// it.
					if (falg) {

						adapter = new SimpleAdapter(StoreListActivity.this,
								list, R.layout.activity_store_list_item,
								new String[] { "c_id", "c_name", "c_degree",
										"c_receive_amount", "c_remainder",
										"c_time" },
								new int[] { R.id.store_item_c_id,
										R.id.store_item_c_name,
										R.id.store_item_c_degree,
										R.id.store_item_c_receive_amount,
										R.id.store_item_c_remainder,
										R.id.store_item_c_time });
						StoreListActivity.this.setListAdapter(adapter);
						falg = false;
					}
					if (page != 1) {
						adapter.notifyDataSetChanged();
					}
					if (reload) {
						adapter.notifyDataSetChanged();
						reload = false;
					}
					// For example, after page 1 is appended, the next footer refresh requests page
					// 2.
					page++;
				}

				// fristLoad goes false even when the type list came back empty, so the types are
				// not fetched again.
				if (fristLoad && msg.what > 0) {
					List<UGoodsType> li2 = listPage2.getList();

					if (li2 != null && li2.size() > 0) {
						list2.clear();
						Map<String, Object> map1 = new HashMap<String, Object>();
						map1.put("id", "-1");
						map1.put("name", "全部");
						list2.add(map1);
						for (UGoodsType u : li2) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("id", u.getId());
							map.put("name", u.getName());
							list2.add(map);
						}

						if (falg2) {
							adapter2 = new SimpleAdapter(StoreListActivity.this,
									list2,
									R.layout.store_query_item, new String[] {
											"id", "name" }, new int[] {
											R.id.store_query_item_id,
											R.id.store_query_item_name }) {
								// Colours the first cell, "全部", red as the initial selection.
								@Override
								public View getView(int position,
										View convertView, ViewGroup parent) {
									View v = super.getView(position,
											convertView, parent);
									if (position == 0) {
										TextView tv = ((TextView) v
												.findViewById(R.id.store_query_item_name));
										tv.setTextColor(0xffff0000);
									}
									return v;
								}
							};
							gridView.setAdapter(adapter2);
							falg2 = false;
						}
						adapter2.notifyDataSetChanged();
					}
					fristLoad = false;
				}
			} else {
				Toast.makeText(StoreListActivity.this, "加载数据失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Rebuilds the type rows with the leading "全部" entry and creates the grid adapter if it does
	 * not exist yet.
	 */
	private Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pgd.hide();
			if (msg.what > 0) {
				List<UGoodsType> li = listPage2.getList();

				if (li != null && li.size() > 0) {
					list2.clear();
					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("id", "-1");
					map1.put("name", "全部");
					list2.add(map1);

					for (UGoodsType u : li) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("id", u.getId());
						map.put("name", u.getName());
						list2.add(map);
					}

					if (falg2) {
						adapter2 = new SimpleAdapter(StoreListActivity.this,
								list2,
								R.layout.store_query_item, new String[] { "id",
										"name" }, new int[] {
										R.id.store_query_item_id,
										R.id.store_query_item_name });
						gridView.setAdapter(adapter2);
						falg2 = false;
					}
					adapter.notifyDataSetChanged();
				}

			} else {
				Toast.makeText(StoreListActivity.this, "加载数据失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Calling run() directly fetches the types on this same worker thread before the goods
			// query, so listPage2 is ready when mHandler reads it.
			if (fristLoad) runnable2.run();
			listPage = new StoreService().queryGoodsList(page, 20, true, type);
			// The page's state flag becomes message code 1 or 0.
			mHandler.sendEmptyMessage(listPage.isState() ? 1 : 0);
		}
	};

	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			StoreService service = new StoreService();
			listPage2 = service.getUGoodsType();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_store_list);
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		gridView = (GridView) findViewById(R.id.content);
		// A transparent selector hides the default highlight; the selection is shown by text
		// colour instead.
		gridView.setSelector(new ColorDrawable(0));
		store_type_title = (TextView) findViewById(R.id.store_type_title);
		store_type_title.setText("全部");

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				TextView tv_id = (TextView) view
						.findViewById(R.id.store_query_item_id);
				TextView tv_name = (TextView) view
						.findViewById(R.id.store_query_item_name);

				// Only the cells currently on screen are reset to black before the tapped one
				// turns red.
				for (int i = 0; i < parent.getChildCount(); i++) {
					View v = parent.getChildAt(i);
					TextView tv = ((TextView) v
							.findViewById(R.id.store_query_item_name));
					tv.setTextColor(0xff000000);
				}

				tv_name.setTextColor(0xffff0000);
				store_type_title.setText(tv_name.getText());
				page = 1;
				reload = true;
				totalCount = 0;
				list.clear();
				// "-1" maps to an empty type, meaning no filter.
				type = tv_id.getText().toString().equalsIgnoreCase("-1") ? "" : tv_id
						.getText().toString();
				pgd.show();
				mThread = new Thread(runnable);
				mThread.start();

				// The drawer closes right away; the list refills when the handler runs.
				mDrawer.close();

			}

		});

		mDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				ImageView img = (ImageView) findViewById(R.id.slidingDrawer);
				img.setBackgroundResource(R.drawable.sliding_drawer_icon_down);

			}
		});
		mDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				ImageView img = (ImageView) findViewById(R.id.slidingDrawer);
				img.setBackgroundResource(R.drawable.sliding_drawer_icon);
			}
		});
		setTitle("积分商城");
		setTitleBar(R.drawable.top_fh_selector, "返回", 0, "");
		this.getListView().setDivider(null);
		// Both adapters are built on the first data that arrives.
		falg = true;
		falg2 = true;
		page = 1;

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.store_pull_refresh_view);
		pgd = new ProgressDialogUtil(this, "正在加载......");
		// An empty page so listPage is not null before the first result.
		listPage = new Page<UGoods>();
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// 11 为下拉刷新控件中“加载更多”布局的 id
		layout = (RelativeLayout) mPullToRefreshView
				.findViewById(11);
		// Hidden until page 1 reports more than 20 rows.
		layout.setVisibility(View.GONE);

		pgd.show();
		mThread = new Thread(runnable);
		mThread.start();
	}

	@Override
	protected void HandleTitleBarEvent(int buttonId) {
		// Button 0 closes the activity; the other ids do nothing.
		switch (buttonId) {
		case 0:
			this.finish();
			break;
		case 1:
			break;
		case 2:
		default:

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// No progress dialog here; the pull header serves as the indicator.
		page = 1;
		reload = true;
		totalCount = 0;
		list.clear();
		mThread = new Thread(runnable);
		mThread.start();
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// For example, with 45 rows in total and 40 shown, page 3 is requested; once both counts
		// match, the footer is hidden and a notice is shown.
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
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 判断网络
		if (isNetworkAvailable()) {
			// The goods id comes from the row's id text view and is sent as the "id" extra with
			// request code 0.
			Intent i = new Intent();
			i.setClass(StoreListActivity.this, StoreDetailActivity.class);
			i.putExtra("id",
					((TextView) v.findViewById(R.id.store_item_c_id)).getText()
							.toString());
			this.startActivityForResult(i, 0);
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 reloads page 1 of the current type with the dialog shown.
		if (1 == resultCode) {
			pgd.show();
			page = 1;
			reload = true;
			totalCount = 0;
			list.clear();
			mThread = new Thread(runnable);
			mThread.start();
		}
	}
}

/*
 * Shows the logged-in user's coupons in a paged list of five rows per request, with a sliding
 * drawer of coupon types that filters the list. `runnable` runs on a worker thread: it calls
 * `MyCouponService.list` with the current `page` and `couponType`, stores the result in `listPage`
 * and posts 1 or 0 to `mHandler`. On the UI thread, `mHandler` turns each coupon into a map row,
 * appends it to the shared `list` and advances `page`. `runnable2` loads the coupon types for the
 * drawer grid through `mHandler2` in the same way. The list, its adapter and the tapped row index
 * are static, so the static `callback` can drop a row after the detail screen succeeds.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.nornenix.android.ui.PullToRefreshView;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UCouponsType;
import com.solreto.dzsj_nsr.model.UMyCoupons;
import com.solreto.dzsj_nsr.service.MyCouponService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;
import com.solreto.dzsj_nsr.view.MultiDirectionSlidingDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponListActivity extends BaseListActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private Thread mThread;
	private ProgressDialogUtil pgd;
	/**
	 * Written by the worker thread before it posts to `mHandler`, then read by the handler on the
	 * UI thread.
	 */
	private Page<UMyCoupons> listPage;
	private Page<UCouponsType> listPage2;
	private static SimpleAdapter adapter;
	/**
	 * Static so the static `callback` can reach it; it is therefore shared by every instance, and
	 * `init` clears it.
	 */
	private static List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Total row count reported with the first page; `onFooterRefresh` compares it with
	 * `list.size()` to decide whether more pages exist.
	 */
	private int totalCount = 0;
	/**
	 * `falg` stays true until the list adapter is first created, and `falg2` does the same for the
	 * grid adapter.
	 */
	private boolean falg;
	private boolean falg2;
	/**
	 * Next 1-based page to request; it advances only after a non-empty page arrives.
	 */
	private int page;
	private static int position;
	/**
	 * Empty string means no type filter; otherwise it holds the `t_id` text of the chosen grid
	 * cell.
	 */
	private String couponType;
	PullToRefreshView mPullToRefreshView;
	private RelativeLayout layout;
	private MultiDirectionSlidingDrawer mDrawer;
	private GridView gridView;
	private List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
	private SimpleAdapter adapter2;
	private TextView coupon_type_title;
	private Thread mThread2;

	// Removes the coupon that was opened from the list once the detail screen reports success
	static MyCouponDetailActivity.ICallBack callback = new MyCouponDetailActivity.ICallBack() {
		@Override
		public void onSuccess() {
			// Relies on `position` having been set by `onListItemClick` before the detail screen
			// opened.
			list.remove(getPosition());
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_mycoupon_list);
		setTitle("我的优惠劵");
		setTitleBar(R.drawable.top_fh_selector, "返回", 0, "");
		getListView().setDivider(null);
		init();
		// Both fetches run in parallel, and each handler hides `pgd`, so the dialog closes when
		// the first reply arrives.
		if (isNetworkAvailable()) {
			pgd.show();
			mThread = new Thread(runnable);
			mThread.start();
			mThread2 = new Thread(runnable2);
			mThread2.start();
		} else
			toast("网络请求失败，请检查您的网络设置.");
	}

	private void init() {
		mDrawer = (MultiDirectionSlidingDrawer) this
				.findViewById(R.id.drawer);
		gridView = (GridView) findViewById(R.id.content);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(gridItemClick);

		coupon_type_title = (TextView) findViewById(R.id.coupon_type_title);
		coupon_type_title.setText("全部");

		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.store_pull_refresh_view);
		pgd = new ProgressDialogUtil(this, "正在加载...");
		listPage = new Page<UMyCoupons>();
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// footer view of the pull-to-refresh list
		layout = (RelativeLayout) mPullToRefreshView.findViewById(11);
		// The footer stays hidden until a first page reports more than five rows.
		layout.setVisibility(View.GONE);
		falg = true;
		falg2 = true;
		page = 1;
		couponType = "";
		// Because `list` is static, this removes rows left by an earlier instance of this screen.
		list.clear();

		mDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				((ImageView) findViewById(R.id.slidingDrawer))
						.setBackgroundResource(R.drawable.sliding_drawer_icon_down);
			}
		});

		mDrawer.setOnDrawerCloseListener(new MultiDirectionSlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				((ImageView) findViewById(R.id.slidingDrawer))
						.setBackgroundResource(R.drawable.sliding_drawer_icon);
			}
		});
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			pgd.hide();
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
			// A `what` of 1 means the service reported success, and 0 means it failed.
			if (msg.what > 0) {
				List<UMyCoupons> li = listPage.getList();
				if (page == 1) {
					totalCount = listPage.getRows();
					// Only the first page sets `totalCount` and the footer; for example, 12 rows
					// is more than 5, so the footer is shown.
					if (totalCount > 5) {
						layout.setVisibility(View.VISIBLE);
					}
				}
				// An empty page leaves `page` unchanged, so the next footer pull asks for the same
				// page again.
				if (li != null && li.size() > 0) {
					for (UMyCoupons u : li) {
						Map<String, Object> map = new HashMap<String, Object>();
						String time = "使用期限:" + u.getC_begin_time() + "至"
								+ u.getC_end_time();
						map.put("rur_id", u.getRur_id());
						map.put("c_name", u.getC_name() == null ? "" : u
								.getC_name());
						map.put("c_degree",
								"优惠:"
										+ (u.getC_degree() == null ? "" : u
												.getC_degree()));
						map.put("c_sj", "商家:" + u.getS_name());
						map.put("ct_name", "类型:"
								+ (u.getCt_name() == null ? "" : u.getCt_name()));
						map.put("c_time", time);
						list.add(map);
					}
					// The adapter is bound once to the shared `list`; later pages only need
					// `notifyDataSetChanged`.
					if (falg) {
						adapter = new SimpleAdapter(MyCouponListActivity.this,
								list, R.layout.activity_mycoupon_list_item,
								new String[] { "rur_id", "c_name", "c_degree",
										"c_sj", "ct_name", "c_time" },
								new int[] { R.id.rur_id, R.id.c_name,
										R.id.c_degree, R.id.c_sj, R.id.ct_name,
										R.id.c_time });
						setListAdapter(adapter);
						falg = false;
					}
					adapter.notifyDataSetChanged();
					// For example, after page 1 delivers five coupons, the next request asks for
					// page 2.
					page++;
				}
			} else {
				toast("加载数据失败");
			}
		}
	};

	/**
	 * Rebuilds `list2` on each success with a leading "all" entry of id -1, followed by one entry
	 * per coupon type.
	 */
	private Handler mHandler2 = new Handler() {
		public void handleMessage(Message msg) {
			pgd.hide();
			if (msg.what > 0) {
				List<UCouponsType> li = listPage2.getList();
				if (li != null && li.size() > 0) {
					list2.clear();
					Map<String, Object> map1 = new HashMap<String, Object>();
					map1.put("id", "-1");
					map1.put("name", "全部");
					list2.add(map1);
					for (UCouponsType u : li) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("id", u.getCt_id());
						map.put("name", u.getCt_name());
						list2.add(map);
					}

					/**
					 * 创建adapter
					 */
					if (falg2) {
						adapter2 = new SimpleAdapter(MyCouponListActivity.this,
								list2, R.layout.coupons_type,
								new String[] { "id", "name" }, new int[] {
										R.id.t_id, R.id.t_name }) {
							@Override
							public View getView(final int position,
									View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView,
										parent);
								// Position 0 is the "all" entry, which matches the initial title,
								// so it is drawn red as the selected cell.
								if (position == 0) {
									TextView t_name = ((TextView) v
											.findViewById(R.id.t_name));
									t_name.setTextColor(Color.RED);
								}
								return v;
							}
						};
						gridView.setAdapter(adapter2);
						falg2 = false;
					}
					adapter2.notifyDataSetChanged();
				}
			} else {
				toast("加载数据失败");
			}
		}
	};

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets paging and clears rows so the handler repopulates from page 1 and reads
		// `totalCount` again.
		page = 1;
		totalCount = 0;
		list.clear();
		mThread = new Thread(runnable);
		mThread.start();
		layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// With `totalCount` 12, two pages give 10 rows, and 10 < 12 loads page 3; once 12 rows are
		// loaded, the equal branch shows "no new data".
		if (list.size() < totalCount) {
			mThread = new Thread(runnable);
			mThread.start();
		} else if (list.size() == totalCount) {
			layout.setVisibility(View.GONE);
			mPullToRefreshView.onFooterRefreshComplete();
			toast("暂无新数据");
		}
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			MyCouponService service = new MyCouponService();
			// The page size of 5 matches the `> 5` footer threshold in `mHandler`; the current
			// `couponType` filter is sent with each page.
			listPage = service.list(page, 5, true, getLoginUser().getYhzcm(),
					couponType);
			// Views cannot be touched from this worker thread, so the result is handed to the UI
			// thread through the handler.
			mHandler.sendEmptyMessage(listPage.isState() ? 1 : 0);
		}
	};

	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			MyCouponService service = new MyCouponService();
			listPage2 = service.query();
			mHandler2.sendEmptyMessage(listPage2.isState() ? 1 : 0);
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (isNetworkAvailable()) {
			// Stored statically so `callback` knows which row to remove once the detail screen
			// reports success.
			MyCouponListActivity.setPosition(position);
			Intent intent = new Intent(MyCouponListActivity.this,
					MyCouponDetailActivity.class);
			// The coupon id comes from the row's `rur_id` view, which the adapter fills from the
			// map key of the same name.
			intent.putExtra("id", ((TextView) v.findViewById(R.id.rur_id))
					.getText().toString());
			startActivity(intent);
		} else
			toast("网络请求失败，请检查您的网络设置.");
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public static int getPosition() {
		return position;
	}

	public static void setPosition(int position) {
		MyCouponListActivity.position = position;
	}

	// 优惠劵类型点击事件
	AdapterView.OnItemClickListener gridItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			// These views are bound from the `id` and `name` keys of `list2`.
			TextView id = ((TextView) view.findViewById(R.id.t_id));
			TextView name = ((TextView) view.findViewById(R.id.t_name));
			// `getChildCount` counts only the on-screen cells, so only those are reset to black
			// before the tapped cell is marked red.
			for (int i = 0; i < parent.getChildCount(); i++) {
				View v = parent.getChildAt(i);
				((TextView) v.findViewById(R.id.t_name)).setTextColor(Color.BLACK);
			}
			name.setTextColor(Color.RED);
		
			coupon_type_title.setText(name.getText());
			
			page = 1;
			totalCount = 0;
			list.clear();
			// The "all" entry carries id "-1", which becomes an empty filter.
			couponType = id.getText().toString()
					.equalsIgnoreCase("-1") ? "" : id.getText()
					.toString();
			if (isNetworkAvailable()) {
				pgd.show();
				mThread = new Thread(runnable);
				mThread.start();
				// The drawer closes only when a fetch actually starts.
				mDrawer.close();
			} else {
				toast("网络请求失败，请检查您的网络设置.");
			}
		}
	};

}

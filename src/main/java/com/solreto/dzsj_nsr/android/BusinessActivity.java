/*
 * Lists the user's payment unit cards loaded from UVcardService and lets the user open, add or
 * delete them. On create, the load task fetches a page and turns each UVcard into a ListItem
 * carrying its v_id. Clicks read that id back from the row's list_id view. A long press asks for
 * confirmation, then the delete task removes the card on the server and, on success, drops the row
 * at the saved position. The list, adapter and line fields are shared between the UI callbacks and
 * the tasks' onPostExecute.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UVcard;
import com.solreto.dzsj_nsr.service.UVcardService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ListItem;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends BaseListActivity {
	private ProgressDialogUtil pgd;
	/**
	 * This list backs the adapter: load appends to it and delete removes from it by index.
	 */
	List<ListItem> list = new ArrayList<ListItem>();
	UVcardService service = UVcardService.getService();
	private ListDataAdapter adapter;
	/**
	 * Position of the row being deleted, set just before the delete task starts and read in its
	 * onPostExecute.
	 */
	private int line;
	private String v_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_business);
		setTitle("付款单位名片");
		this.setTitleBar(R.drawable.top_fh_selector, "返回",
				R.drawable.top_right_selector, getResources().getString(R.string.add));
		pgd = new ProgressDialogUtil(BusinessActivity.this);
		pgd.setCanselable(true);
		if (isNetworkAvailable()) {
			pgd.setMsg("正在加载数据......");
			pgd.show();
			new load().execute();
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
		getListView().setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// The id is read from the row's list_id view and captured before the
						// confirmation dialog appears.
						v_id = ((TextView) view.findViewById(R.id.list_id))
								.getText().toString();
						AlertDialog.Builder b = new AlertDialog.Builder(
								BusinessActivity.this);
						b.setIcon(android.R.drawable.ic_delete);
						b.setMessage("你确定要删除么？");
						b.setNegativeButton("取消",
								new AlertDialog.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						b.setPositiveButton("确定",
								new AlertDialog.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (isNetworkAvailable()) {
											// The position is saved so that a successful delete
											// knows which list entry to remove.
											line = position;
											pgd.setMsg("正在删除......");
											pgd.show();
											new delete().execute(v_id);
										} else {
											toast("网络请求失败，请检查您的网络设置.");
										}
									}
								});
						b.show();
						return true;
					}
				});
	}

	/**
	 * Opens the add screen only when the network is available, and this list stays open, unlike
	 * the title-bar route.
	 */
	public void addBusiness(View v) {
		if (isNetworkAvailable()) {
			startActivity(new Intent(BusinessActivity.this,
					AddBusinessActivity.class));
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	/**
	 * 重载ListView 的事件
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (isNetworkAvailable()) {
			Intent intent = new Intent(BusinessActivity.this,
					ShowBusinessActivity.class);
			intent.putExtra("v_id", ((TextView) v.findViewById(R.id.list_id))
					.getText().toString());
			startActivity(intent);
		} else {
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		// Button 0 just closes the list. Button 1 closes it and then opens the add screen.
		if (btnID == 0) {
			finish();
		}
		if (btnID == 1) {
			finish();
			startActivity(new Intent(BusinessActivity.this,
					AddBusinessActivity.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class load extends AsyncTask<String, String, Page<UVcard>> {

		@Override
		protected Page<UVcard> doInBackground(String... params) {
			return service.list(getLoginUser().getYhzcm());
		}

		@Override
		protected void onPostExecute(Page<UVcard> result) {
			pgd.hide();
			// A successful state with a null list falls through to the else branch and shows the
			// result's info.
			if (result.isState() && result.getList() != null) {
				for (UVcard v : result.getList()) {
					ListItem item = new ListItem();
					item.setShowCenter(false);
					item.setShowRight(true);
					item.setText_right("");
					item.setText_id(v.getV_id());
					item.setText_left(v.getV_name());
					list.add(item);
				}
				// A new adapter is built over the same list object each time a load completes.
				adapter = new ListDataAdapter(list, BusinessActivity.this);
				BusinessActivity.this.setListAdapter(adapter);
			} else {
				toast(result.getInfo());
			}
		}
	}

	class delete extends AsyncTask<String, String, Result> {

		@Override
		protected Result doInBackground(String... params) {
			return service.delete(params[0]);
		}

		@Override
		protected void onPostExecute(Result result) {
			pgd.hide();
			if (result.isState()) {
				CommunalView.customToast("删除成功", BusinessActivity.this);
				// The row is removed by the saved position, and the adapter is notified so the
				// ListView redraws.
				list.remove(line);
				adapter.notifyDataSetChanged();
			} else {
				toast(result.getInfo());
			}
		}
	}
}

/*
 * Shows the logged-in user's score history in pages of 20, with a pull-down header and a pull-up
 * footer. A worker thread runs runnable to fetch the page named by the page field into listPage,
 * then signals mHandler with 1 or 0. On the main thread, the handler appends rows, creates the
 * adapter once, and advances page. The page, listPage and list fields are shared between the
 * thread and the handler. onResume loads only while the list is empty, the footer loads more while
 * rows remain, and the header resets everything and reloads.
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
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.UScoreHis;
import com.solreto.dzsj_nsr.service.UScoreHisService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ListItem;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends  BaseListActivity implements 
PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
	private ListDataAdapter adapter;

	PullToRefreshView mPullToRefreshView;
	List<ListItem> list = new ArrayList<ListItem>();

	private TextView txt_head;
	/**
	 * The next page to fetch; it starts at 1 and advances only after a page arrives with rows.
	 */
	private int page;
	/**
	 * The total row count, taken from the first page; onFooterRefresh compares list.size() against
	 * it.
	 */
	private int totalCount = 0;
	/**
	 * Stays true until the first non-empty page creates the adapter, so later pages reuse that
	 * adapter instead of building a new one.
	 */
	private boolean falg ;
	private ProgressDialogUtil pgd;
	private Page<UScoreHis> listPage;
	private Thread mThread;
    private RelativeLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_history);
		setTitleBar("历史查询", 0, "", R.drawable.top_right_selector, isUserName());
		this.falg = true;
		this.page = 1;
		this.mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		this.txt_head = (TextView) findViewById(R.id.txt_head);
		this.pgd = new ProgressDialogUtil(this, "正在加载......");
		this.listPage = new Page<UScoreHis>();
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// footer view id inside PullToRefreshView
		layout = (RelativeLayout)mPullToRefreshView.findViewById(11);
		layout.setVisibility(View.GONE);//隐藏footerView
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isNetworkAvailable()){
			// The empty-list check stops a reload when the user returns from the detail screen.
			if(list.size() == 0){
				pgd.show();
				mThread = new Thread(runnable);
				mThread .start();
			}
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	Runnable runnable = new Runnable() {  
		@Override  
        public void run() {  
            UScoreHisService service = new UScoreHisService();
            Page<UScoreHis> li = service.list(getLoginUser().getYhzcm(),page , 20,true);
            // Written on the worker thread and read by the handler only after the message below is
            // delivered.
            listPage = li;
            mHandler.sendEmptyMessage(li.isState() ? 1 : 0);
        }  

    };  
    
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			pgd.hide();
			// Both completion calls run on every result, so whichever indicator started the load
			// is stopped.
			mPullToRefreshView.onFooterRefreshComplete();
			mPullToRefreshView.onHeaderRefreshComplete();
            if(msg.what > 0){
            	List<UScoreHis> li = listPage.getList();
            	// Only the first page sets the total and the score header. With 45 rows, the
            	// footer becomes visible, and loads of 20, 20 and 5 follow; once the list holds
            	// 45, the next footer pull hides it.
            	if(page == 1){
            		totalCount = listPage.getRows();
            		if(totalCount > 20){
            			layout.setVisibility(View.VISIBLE);
            		}
            		txt_head.setText(listPage.getScore()+"");
            	}
            	// An empty page leaves page unchanged and creates no adapter.
            	if(li != null && li.size() > 0){
            		for(UScoreHis u : li){
            			ListItem item = new ListItem();
            			item.setText_id(u.getS_id());
    					item.setText_left(u.getI_fphm());
    					item.setText_center(u.getS_create_time());
    					item.setShowRight(true);
    					item.setText_right(u.getString());
    					list.add(item);
            		}
            		 if(falg){
       					 adapter = new ListDataAdapter(list, HistoryActivity.this);
   						 setListAdapter(adapter);
   						 falg = false;
       				 }
       				 adapter.notifyDataSetChanged();
       				 page++;
            	}
            }else{
            	toast("加载数据失败，请稍后再试！");
            }
		}
	};
    
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if(isNetworkAvailable()){
		Bundle bundle = new Bundle();
		bundle.putString("TYPE",InterFace.INVOICE_QUERY_TYPE.IID.ecode);
		// The detail request uses the text of the tapped row's list_id view as its parameter.
		bundle.putString("parameter", ((TextView)v.findViewById(R.id.list_id)).getText().toString());
		startActivity(new Intent(HistoryActivity.this, InvoiceInfoShowActivity.class).putExtras(bundle));
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	 
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(isNetworkAvailable()){
		// More rows exist on the server, so the next page is fetched; equality means everything is
		// loaded.
		if(list.size() < totalCount){
			mThread = new Thread(runnable);
			mThread .start();
		}else if(list.size() == totalCount){
			layout.setVisibility(View.GONE);//隐藏footerView
			mPullToRefreshView.onFooterRefreshComplete();
			toast("暂无新数据");
		}
		}else{
			mPullToRefreshView.onFooterRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if(isNetworkAvailable()){
		// page, totalCount and the list are reset before the thread starts, so runnable fetches
		// page 1 into an empty list.
		page = 1;
		totalCount = 0;
		list.clear();
		mThread = new Thread(runnable);
		mThread .start();
		// INVISIBLE keeps the footer's layout space; the handler shows it again if the first page
		// reports more than 20 rows.
		layout.setVisibility(View.INVISIBLE);//隐藏footerView
		}else{
			mPullToRefreshView.onHeaderRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	@Override
	protected void HandleTitleBarEvent(int item) {
		// Only title-bar item 1 reacts, by asking the user to log out.
		if(item == 1){
			logoutToast();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The logout prompt is shown first, and the event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			logoutSystemToast();
		}
		return super.onKeyDown(keyCode, event);
	}
}

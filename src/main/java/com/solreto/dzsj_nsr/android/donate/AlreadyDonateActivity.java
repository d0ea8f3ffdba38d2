/*
 * Shows a paged list of donation records fetched ten at a time through
 * MyLotteryService.list_donate. Pulling down reloads from page 1, and pulling up fetches the next
 * page. Each request runs in a load task. Its background step calls the service with the current
 * page and list. Its UI step hides the dialog, ends both refresh animations, and then either binds
 * a new adapter or refreshes the existing one. The fields page and listIteam hold the shared
 * state: page advances only on success, and a null list means the next result builds a fresh
 * adapter.
 */
package com.solreto.dzsj_nsr.android.donate;

import android.os.AsyncTask;
import android.os.Bundle;

import com.nornenix.android.ui.PullToRefreshView;
import com.nornenix.android.ui.PullToRefreshView.OnFooterRefreshListener;
import com.nornenix.android.ui.PullToRefreshView.OnHeaderRefreshListener;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.ULottery;
import com.solreto.dzsj_nsr.service.MyLotteryService;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

import java.util.List;

public class AlreadyDonateActivity extends BaseListActivity implements OnFooterRefreshListener , OnHeaderRefreshListener{
	
	PullToRefreshView mPullToRefreshView;

	private ProgressDialogUtil pgd;
	
	private  List<ULottery>  listIteam=null;
	
	/**
	 * Next page to request, starting at 1; it advances only after a successful load, so a failed
	 * pull-up asks for the same page again.
	 */
	private int page=1;
	
	private  MyDonateListDataAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_result);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		pgd =new ProgressDialogUtil(this, "正在加载......");
		pgd.setCanselable(true);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		if(this.isNetworkAvailable()){
			pgd.show();
			
			new load().execute(page);
			
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if(this.isNetworkAvailable()){
			// Resetting both fields makes the next successful result replace the adapter instead
			// of refreshing the old list.
			this.page=1;
			listIteam=null;
			new load().execute(page);
			
		}else{
			mPullToRefreshView.onHeaderRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(isNetworkAvailable()){
			new load().execute(page);
		}else{
			mPullToRefreshView.onFooterRefreshComplete();
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	 
	 
	 
	 
	 class load extends AsyncTask<Integer, String, Page<ULottery>>{

		@Override
		protected Page<ULottery> doInBackground(Integer... params) {
			
			  MyLotteryService service = MyLotteryService.getService();
			  
			   Page<ULottery> p=service.list_donate(params[0], 10, true, true, listIteam);
			   
			  
			return p;
		}
		 
		protected void onPostExecute(Page<ULottery> result) {
			
              pgd.hide();
			  mPullToRefreshView.onFooterRefreshComplete();
			  mPullToRefreshView.onHeaderRefreshComplete();
		      if(result.isState()){
			    
		    	  if(listIteam==null){
					   listIteam=result.getList();  
					   adapter = new MyDonateListDataAdapter(listIteam, AlreadyDonateActivity.this, false);
		    		   setListAdapter(adapter);
					}else{
						// For later pages only notifyDataSetChanged is called, so the rows shown
						// are whatever listIteam holds after it was handed to the service.
						adapter.notifyDataSetChanged();
					}
					page++;
				
			   }else{
				   toast(result.getInfo());
			   }
			
			
		}
		 
		
	 }
	
	
    

}

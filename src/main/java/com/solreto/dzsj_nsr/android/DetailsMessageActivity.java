/*
 * Shows a pull-to-refresh list of system messages, titled by the "type" intent extra. onCreate
 * sets the layout and title bar, then runs init, which wires the list, its empty view, its pull
 * labels and its listeners. init then fills the adapter from setListData. Tapping a row opens
 * MessageAnnouncingAetailsActivity with that row's id and the same type; the confirm button and
 * the back key close the screen. The inner load task uses the paging fields and the type field to
 * pick its completion toasts and the scroll position.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solreto.dzsj_nsr.android.adapter.SystemMessageListAdapter;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.SystemMessage;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.CommonStatic;

import java.util.ArrayList;

public class DetailsMessageActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener {

    private ArrayList<SystemMessage> messageList;
    private SystemMessage  systemMessage;
    private PullToRefreshListView systemMessageList;
    private SystemMessageListAdapter adapter;
    private Button btnConfirm;
    /**
     * Set by onScrollStateChanged whenever scrolling stops; load restores the list selection to it
     * when type is 1.
     */
    int lastVisible = 0;
    int lastVisibleTop = 0;
    /**
     * pageSize and currentLength feed load's completion check: with pageSize 10, a currentLength
     * of 7 gives the "all loaded" toast when type is 0, but a currentLength of 0 does not.
     */
    int pageIndex = 1;
    int pageSize = 10;
    int currentLength = 0;

    /**
     * Separate from the "type" intent extra and never assigned here, so it stays 0; load's
     * onPostExecute branches on it.
     */
    private int type;
    private SkinSettingManager mSettingManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemmessage_layout);
        titleInitWithBack();
        init();
        mSettingManager = new SkinSettingManager(this);
        mSettingManager.initSkins();
    }

    public void init() {
        // A missing extra reads as 0 ("my messages"); values other than 0 or 1 leave the title
        // text unchanged.
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                tvTitle.setText("我的消息");
                break;
            case 1:
                tvTitle.setText("私密消息");
                break;
        }
        systemMessageList = (PullToRefreshListView) findViewById(R.id.systemmessagelist);
        btnConfirm = (Button) findViewById(R.id.bu_ok);
        btnConfirm.setOnClickListener(this);
        View view = getLayoutInflater().inflate(R.layout.no_data, null);
        systemMessageList.setEmptyView(view);
        // BOTH enables pulling from the top and the bottom, but the three labels below are set
        // only on the end proxy (false, true), so they apply just to the bottom pull-to-load
        // layout.
        systemMessageList.setMode(PullToRefreshBase.Mode.BOTH);
        systemMessageList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        systemMessageList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        systemMessageList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        systemMessageList.setOnRefreshListener(this);
        systemMessageList.setOnScrollListener(this);
        systemMessageList.setOnItemClickListener(this);
        // Must run before the adapter is built, because it assigns the messageList field that the
        // adapter receives.
        setListData();
        adapter = new SystemMessageListAdapter(messageList, this);
        systemMessageList.setAdapter(adapter);
    }
    /**
     * Replaces messageList with a new list of seven identical entries. Each pass creates a fresh
     * SystemMessage, so the entries are distinct objects; the systemMessage field ends up pointing
     * at the last one.
     */
    public ArrayList<SystemMessage> setListData(){
        messageList = new ArrayList<SystemMessage>();
        for (int i=0;i<7;i++){
            systemMessage = new SystemMessage();
            systemMessage.setTime("2015-11-11 12:12");
            systemMessage.setSystemName("系统消息");
            systemMessage.setMessageContent("12312431234123");
            messageList.add(systemMessage);
        }
        return messageList;
    }

    /**
     * The constructor only stores the request strings; onPreExecute shows the shared progress
     * dialog, and onPostExecute hides it again.
     */
    class load extends AsyncTask<String, String, Result> {
        private String yhid;
        private String djxh;
        private String start;
        private String end;
        private String pageIndex;
        private String interfaceName;

        public load(String interfaceName, String djxh, String yhid, String start, String end, String pageIndex) {
            super();
            this.interfaceName = interfaceName;
            this.djxh = djxh;
            this.yhid = yhid;
            this.start = start;
            this.end = end;
            this.pageIndex = pageIndex;
        }

        @Override
        protected void onPreExecute() {
            pgd.show();
        }

        @Override
        protected Result doInBackground(String... params) {

            return null;

        }

        @Override
        protected void onPostExecute(Result result) {
            pgd.hide();
            // The code is trimmed before it is compared with "0"; any other code shows the server
            // message as a toast.
            if (!result.getCode().trim().equals("0"))
                toast(result.getMsg());

            if (type == 1) {
                systemMessageList.getRefreshableView().setSelection(lastVisible);
            }

            if (type == 0) {
                if (currentLength < pageSize && currentLength != 0) {
                    toast("已加载出全部数据");
                }
            }
            if (type == 1) {
                if (currentLength == 0) {
                    toast("已加载出全部数据");
                }
            }
            // The divider height and onRefreshComplete run on every result, so the pull indicator
            // always stops, even after an error toast.
            systemMessageList.getRefreshableView().setDividerHeight(20);
            systemMessageList.onRefreshComplete();
            cancel(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish runs first, and the key event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Stores one less than the last visible position; for example, when rows 0 to 9 are on
            // screen, lastVisible becomes 8.
            lastVisible = view.getLastVisiblePosition() - 1;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bu_ok:
                    finish();
                    break;
        }
    }

    /**
     * Passes the adapter's row id as a long "id" extra, forwards this screen's type (default 0),
     * and tags the request with CommonStatic.DETAILS_MESSAGE_INTENT.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("id",id);
        intent.putExtra("type",getIntent().getIntExtra("type",0));
        intent.putExtra("intent",CommonStatic.DETAILS_MESSAGE_INTENT);
        intent.setClass(this,MessageAnnouncingAetailsActivity.class);
        startActivity(intent);
    }


}

/*
 * Two-pane screen: the left list holds a fixed first row followed by offices loaded from the
 * server, and the right list shows location results. Each request carries a code, and onRespData
 * routes on it: 200 refills the left list, while 100, 300 and 400 replace the right list. Tapping
 * row 0 queries by the user's yhid (100), tapping any other row queries by that row's swjgDm
 * (300), and the search action queries by typed name (400). The fragment is on EventBus from
 * onCreate to onDestroy, and a ValueHolder of 666 reloads the left list and empties the right one.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseFragment;
import com.solreto.dzsj_nsr.android.adapter.TaxLeftAdapter;
import com.solreto.dzsj_nsr.android.adapter.TaxRightAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.LocationData;
import com.solreto.dzsj_nsr.android.model.TaxLeftData;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.ClearEditText;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TaxListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
  private ListView leftListView;
  private PullToRefreshListView rightListView;
  private TaxLeftAdapter leftAdapter;
  private TaxRightAdapter rightAdapter;
  private ClearEditText searchEditText;
  /**
   * Fixed first row of the left list. Its swjgDm "0" is never sent, because a tap on position 0
   * takes the yhid query instead.
   */
  private TaxLeftData myOrgData;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here is paired with unregister in onDestroy, so EventBus stops delivering to
    // the fragment once it is destroyed.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tax_list, container, false);
    initView(view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    //本机关
    myOrgData = new TaxLeftData();
    myOrgData.swjgjc = "我的管理机关";
    myOrgData.swjgDm = "0";

    leftAdapter = new TaxLeftAdapter(context);
    leftListView.setAdapter(leftAdapter);

    rightAdapter = new TaxRightAdapter(context);
    rightListView.setListAdapter(rightAdapter);

    // The fixed row is added before the first load, so the left list has a row 0 even while the
    // request is still pending.
    leftAdapter.addItem(myOrgData);

    // The answer comes back to onRespData under code 200.
    loadTaxOffices();
  }

  private void loadTaxOffices() {
    JSONObject params = new JSONObject();
    params.put("djxh", "");
    requestPost("interface/nsr/query", "SWJGANDGLGJDATA", params, BaseRespData.class,
            200, true, "正在查询所有税务机关列表");
  }

  @Override
  protected final void onRespData(int requestCode, BaseRespData respData) {
    super.onRespData(requestCode, respData);

    List<LocationData> locationList;
    List<TaxLeftData> localList;
    switch (requestCode) {
      case 200:
        localList = JSON.parseArray(respData.result, TaxLeftData.class);
        // Clearing and then re-adding myOrgData keeps the fixed row at position 0 after every
        // reload. onItemClick relies on this when it treats position 0 as the yhid query.
        if (leftAdapter.getCount() > 0) {
          leftAdapter.clearItems();
        }
        leftAdapter.addItem(myOrgData);
        leftAdapter.addItems(localList);
        break;
      case 100:
      case 300:
      case 400:
        // All three right-hand queries return the same LocationData shape. Whichever answer
        // arrives last replaces the whole right list.
        locationList = JSON.parseArray(respData.result, LocationData.class);
        if (rightAdapter.getCount() > 0) {
          rightAdapter.clearItems();
        }
        rightAdapter.addItems(locationList);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void initView(View view) {
    leftListView = (ListView) view.findViewById(R.id.listview);
    rightListView = (PullToRefreshListView) view.findViewById(R.id.listview_right);
    searchEditText = (ClearEditText) view.findViewById(R.id.serch_ed);
    leftListView.setOnItemClickListener(this);
    searchEditText.setOnEditorActionListener(this);
    // The right list is a plain result view. Load-more is off, and onRefresh below only stops the
    // spinner.
    rightListView.setRefreshing(false);
    rightListView.setLoadMoreEnabled(false);
    searchEditText.setVisibility(View.VISIBLE);
    rightListView.setOnRefreshListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A click that isFastClick flags is dropped, so it sends no request.
    if (MyApplication.isFastClick()) {
      return;
    }

    if (parent == leftListView) {

      // Position 0 is always myOrgData, so this branch asks for the offices linked to the user's
      // yhid instead of a single office.
      if (position == 0) {
        JSONObject params = new JSONObject();
        params.put("yhid", app.getUserData().yhid);
        requestPost("interface/nsr/query", "QUERYSWJGDATABYYHID", params, BaseRespData.class,
                100, true, "正在查询用户关联单位数据");
      } else {
        // Every other row is a loaded TaxLeftData, and its swjgDm selects the office whose
        // locations are listed under code 300.
        TaxLeftData data = (TaxLeftData) leftAdapter.getItem(position);
        String swjgdm = data.swjgDm;
        JSONObject params = new JSONObject();
        params.put("swjgDm", swjgdm);
        requestPost("interface/nsr/query", "QUERYXJSWJGJWDDATA", params,
                BaseRespData.class, 300, true, "正在查询所有税务机关列表");
      }
    }
  }

  public void onEventMainThread(ValueHolder holder) {
    // Only the value 666 is handled here; any other ValueHolder on the bus is ignored.
    if (holder.getValue() == 666) {
      loadTaxOffices();
      // The right list is emptied right away rather than waiting for a response, because code 200
      // only refills the left list.
      if (rightAdapter.getCount() > 0) {
        rightAdapter.clearItems();
      }
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

      // 隐藏键盘
      InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      // Hides the soft keyboard using the field's window token before the query is sent.
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      // The text is sent as it is under swjgmc, so an empty field still sends a request with an
      // empty name.
      String s = v.getText().toString();
      JSONObject params = new JSONObject();
      params.put("swjgmc", s);
      requestPost("interface/nsr/query", "SWJGMCMHPP", params, BaseRespData.class,
              400, true, "正在查询用相关单位数据");
      // Only the search action is consumed. Other actions return false, so the default editor
      // handling still runs.
      return true;
    }
    return false;
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh does not query again; it only clears the refresh indicator.
    rightListView.setRefreshing(false);
  }
}

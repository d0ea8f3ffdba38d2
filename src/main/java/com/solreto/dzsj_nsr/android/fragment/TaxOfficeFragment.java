/*
 * Two-pane office browser: the left list is filled from the server with all offices (code 200).
 * Tapping a row queries that office's locations by swjgDm (code 300). onRespData fills the right
 * list with only the locations whose bsfwtbz is "Y". The search field is hidden and there is no
 * fixed first row, so every left row maps straight to a loaded item. A ValueHolder of 777 on
 * EventBus reloads the left list and empties the right one.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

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

import java.util.ArrayList;
import java.util.List;

public class TaxOfficeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {
  private ListView leftListView;
  private PullToRefreshListView rightListView;
  private TaxLeftAdapter leftAdapter;
  private TaxRightAdapter rightAdapter;
  private ClearEditText searchEditText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration is paired with unregister in onDestroy, so events stop reaching the fragment
    // once it is destroyed.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // This reuses the TaxListFragment layout; initView hides the search field.
    View view = inflater.inflate(R.layout.fragment_tax_list, container, false);
    initView(view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    leftAdapter = new TaxLeftAdapter(context);
    leftListView.setAdapter(leftAdapter);
    rightAdapter = new TaxRightAdapter(context);
    rightListView.setListAdapter(rightAdapter);

    // The answer arrives in onRespData as code 200.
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
        // The whole list is replaced, so a reload after event 777 never duplicates offices.
        if (leftAdapter.getCount() > 0) {
          leftAdapter.clearItems();
        }
        leftAdapter.addItems(localList);
        break;
      case 300:
        locationList = JSON.parseArray(respData.result, LocationData.class);
        if (rightAdapter.getCount() > 0) {
          rightAdapter.clearItems();
        }
        // Example: five results of which two have bsfwtbz "Y" give two rows. If none match, the
        // right list stays empty. TextUtils.equals also drops entries whose flag is null.
        List<LocationData> alist = new ArrayList<LocationData>();
        for (int i = 0; i < locationList.size(); i++) {//只保留 bsfwtbz 为 Y 的数据
          if (TextUtils.equals("Y", locationList.get(i).bsfwtbz)) {
            alist.add(locationList.get(i));
          }
        }
        rightAdapter.addItems(alist);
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
    rightListView.setOnRefreshListener(this);
    rightListView.setRefreshing(false);
    rightListView.setLoadMoreEnabled(false);
    // This fragment has no search listener, so the field is simply hidden.
    searchEditText.setVisibility(View.GONE);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (MyApplication.isFastClick()) {
      return;
    }
    if (parent == leftListView) {
      // The position is used directly as an index into the loaded offices, with no offset for a
      // fixed row.
      TaxLeftData data = (TaxLeftData) leftAdapter.getItem(position);
      String swjgdm = data.swjgDm;
      JSONObject params = new JSONObject();
      params.put("swjgDm", swjgdm);
      requestPost("interface/nsr/query", "QUERYXJSWJGJWDDATA", params, BaseRespData.class,
          300, true, "正在查询所有税务机关列表");
    }
  }

  public void onEventMainThread(ValueHolder holder) {
    // Only 777 is handled here. The right list is emptied at once because code 200 refills only
    // the left list.
    if (holder.getValue() == 777) {
      loadTaxOffices();
      if (rightAdapter.getCount() > 0) {
        rightAdapter.clearItems();
      }
    }
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh does not query again; it only clears the indicator.
    rightListView.setRefreshing(false);
  }
}

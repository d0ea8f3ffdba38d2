/*
 * Shows one kind of tax query result as a paged, pull-to-refresh list and opens a detail screen
 * for a tapped row. initView reads the query settings from the launching intent and wires the list
 * and radio listeners. initData sends the current page request under code 100, and onDataResult
 * either replaces or extends the adapter contents depending on pageIndex. Refresh and a radio
 * change restart at page 1 and load-more advances one page, so pageIndex is the shared state that
 * every request and reply depends on.
 */
package com.solreto.dzsj_nsr.android.activity.taxmsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.http.RequestParamsBuilder;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxListAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.Function;
import com.solreto.dzsj_nsr.android.model.TaxListData;
import com.solreto.dzsj_nsr.android.view.refresh.OnLoadMoreListener;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

public class TaxListActivity extends BaseActivity implements OnRefreshListener, OnItemClickListener, OnCheckedChangeListener, OnLoadMoreListener {
    /**
     * One-based page number sent with each request; the value 1 also tells onDataResult to clear
     * the old rows first.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request, sent as the string "10".
     */
    private int pageSize = 10;

    private PullToRefreshListView listView;
    private RadioGroup radioGroup;
    private TaxListAdapter adapter;
    /**
     * List kind from the "temp" extra, default 0; it is handed to the adapter and used in
     * onItemClick to pick the detail converter.
     */
    private int temp;
    /**
     * Read from the "isHourse" extra; a non-zero value shows the radio group, and 11 or 22 choose
     * which set of URLs the radio buttons switch between.
     */
    private int hourseType;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * Query name passed to getWithTag with each request; it starts from the intent extra and is
     * replaced by onCheckedChanged.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_list);
        initView();
        initData();
    }

    @Override
    protected final void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        setTitle(title);
        url = getIntent().getStringExtra("url");
        temp = getIntent().getIntExtra("temp", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        hourseType = getIntent().getIntExtra("isHourse", 0);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        radioGroup.setOnCheckedChangeListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        adapter = new TaxListAdapter(context, temp);
        listView.setAdapter(adapter);
        if (hourseType != 0) {
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Restart from the first page so the reply replaces the list instead of appending to it.
        pageIndex = 1;
        initData();
    }

    @Override
    protected final void initData() {
        super.initData();
        JSONObject params = new JSONObject();
        // Both user identifiers come from the application's current user data, so that data must
        // be set before this screen loads.
        params.put("djxh", app.getUserData().djxh);
        params.put("yhid", app.getUserData().yhid);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // Integer.MAX_VALUE goes out as the string "2147483647", alongside doTotal "true".
        params.put("total", String.valueOf(Integer.MAX_VALUE));
        params.put("doTotal", "true");
        // The date range from the intent is sent unchanged, including null if an extra was absent.
        params.put("skssqq", startTime);
        params.put("skssqz", endTime);

        // The reply arrives in onDataResult with code 100; the boolean is true only for page 1, so
        // later pages pass false with the same loading text.
        getWithTag("interface/nsr/query", url, params, BaseRespData.class, 100, pageIndex == 1 ? true : false, "正在加载");
    }

    @Override
    protected final void onDataResult(int resultCode, BaseRespData respData) {
        super.onDataResult(resultCode, respData);
        if (resultCode == 100) {
            // Old rows are cleared only once the first-page reply has arrived, so the previous
            // list stays visible while a refresh or radio switch is loading.
            if (pageIndex == 1) {
                adapter.clear();
            }
            List<TaxListData> newDatas = JSON.parseArray(respData.result, TaxListData.class);
            adapter.addAll(newDatas);
            listView.setRefreshing(false);
            // The more-pages flag is taken from the page just received, not from the accumulated
            // rows or the requested pageSize.
            listView.setHasMore(RequestParamsBuilder.isNotEmpty(newDatas));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns when MyApplication.isFastClick() reports true, so no detail screen opens for
        // that tap.
        if (MyApplication.isFastClick()) return;
        // The detail converter depends on both the user type and temp: DW users use codes 1 to 4,
        // 6, 7, 9 and 10, and GR users use 20 to 23, 31, 32, 41 and 42; any other combination
        // opens nothing.
        if (TextUtils.equals(app.getUserData().yhxl, "DW")) {
            if (temp == 3) {
                openDetails(TaxListData.getDeposit((TaxListData) adapter.getItem(position)));
            } else if (temp == 4) {
                openDetails(TaxListData.getDjbgxx((TaxListData) adapter.getItem(position)));
            } else if (temp == 7) {
                openDetails(TaxListData.getJaxx((TaxListData) adapter.getItem(position)));
            } else if (temp == 1) {
                openDetails(TaxListData.getSfzrdxx((TaxListData) adapter.getItem(position)));
            } else if (temp == 2) {
                openDetails(TaxListData.getTzfxx((TaxListData) adapter.getItem(position)));
            } else if (temp == 6) {
                openDetails(TaxListData.getKfxxdj((TaxListData) adapter.getItem(position)));
            }else if (temp == 9) {
                openDetails(TaxListData.getSbqsxx((TaxListData) adapter.getItem(position)));
            }else if (temp == 10) {
                openDetails(TaxListData.getSbxxcx((TaxListData) adapter.getItem(position)));
            }

        } else if (TextUtils.equals(app.getUserData().yhxl, "GR")) {
            if (temp == 42) {
                openDetails(TaxListData.getCbxxcx((TaxListData) adapter.getItem(position)));
            } else if (temp == 41) {
                // This converter and the next two also receive the user's nsrsbh and nsrmc from
                // the application user data.
                openDetails(TaxListData.getClxxcx((TaxListData) adapter.getItem(position), app.getUserData().nsrsbh, app.getUserData().nsrmc));
            } else if (temp == 32) {
                openDetails(TaxListData.getTdxxcx((TaxListData) adapter.getItem(position), app.getUserData().nsrsbh, app.getUserData().nsrmc));
            } else if (temp == 31) {
                openDetails(TaxListData.getfwxxcx((TaxListData) adapter.getItem(position), app.getUserData().nsrsbh, app.getUserData().nsrmc));
            } else if (temp == 23) {
                openDetails(TaxListData.getGrzffcsxxcx((TaxListData) adapter.getItem(position)));
            } else if (temp == 22) {
                openDetails(TaxListData.getGrsdskjsbcx((TaxListData) adapter.getItem(position)));
            } else if (temp == 21) {
                openDetails(TaxListData.getzxsbcx((TaxListData) adapter.getItem(position)));
            } else if (temp == 20) {
                openDetails(TaxListData.getgrsdszxsbcx((TaxListData) adapter.getItem(position)));
            }


        }
    }

    /**
     * Starts TaxDetailsActivity with the converted rows under "data" and with this screen's title,
     * so the detail page shows the same heading.
     */
    private void openDetails(List<Function> list) {
        Intent detailsIntent = new Intent(context, TaxDetailsActivity.class);
        // The list is cast to Serializable, so each converter must return a Serializable List
        // implementation.
        detailsIntent.putExtra("data", (Serializable) list);
        detailsIntent.putExtra("title", title);
        startActivity(detailsIntent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: with hourseType 11, radioButton2 sets url to "FWCHENGZUXXCX"; with any
        // hourseType other than 11 or 22, or an unknown id, url stays as it was but the list still
        // reloads.
        switch (checkedId) {
            case R.id.radioButton1:
                if (hourseType == 11) {
                    url = "FWZYXXCX";
                } else if (hourseType == 22) {
                    url = "TDZYXXCX";
                }
                break;

            case R.id.radioButton2:
                if (hourseType == 11) {
                    url = "FWCHENGZUXXCX";
                } else if (hourseType == 22) {
                    url = "TDCHENGZUXXCX";
                }
                break;
            case R.id.radioButton3:
                if (hourseType == 11) {
                    url = "FWCHUZUXXCX";
                } else if (hourseType == 22) {
                    url = "TDCHUZUXXCX";
                }
                break;
            default:
                break;
        }
        // Reset to page 1 so the new query's reply replaces the previous query's rows.
        pageIndex = 1;
        initData();
    }

    @Override
    public final void onLoadMore() {
        // Incremented before the request, so onDataResult sees a page above 1 and appends rather
        // than clears.
        pageIndex++;
        initData();
    }
}

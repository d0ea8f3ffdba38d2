/*
 * Shows a list of Function rows for one tax-detail screen. If the intent carries "data", that
 * serialized list is shown directly and nothing is requested. Otherwise "url" is used as the
 * service code and "temp" as a selector. A query is sent with tag 100, and the first returned
 * record is turned into rows by a TaxPersonalData helper chosen by temp and the stored user type.
 */
package com.solreto.dzsj_nsr.android.activity.taxmsg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxDetailsAdapter;
import com.solreto.dzsj_nsr.android.http.RequestParamsBuilder;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.Function;
import com.solreto.dzsj_nsr.android.model.TaxPersonalData;

import java.util.ArrayList;
import java.util.List;

public class TaxDetailsActivity extends BaseActivity {
    String url;
    /**
     * Selector: 0 picks a helper by user type, 5 and 8 pick fixed helpers, and any other value
     * yields an empty list.
     */
    int temp;
    private ListView listView;
    List<Function> detailsData;
    private TaxDetailsAdapter detailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_details);
        initView();
    }

    @Override
    protected final void onDataResult(int requestType, BaseRespData resp) {
        super.onDataResult(requestType, resp);
        if (requestType==100){
            List<TaxPersonalData> taxPersonalData=JSON.parseArray(resp.result,TaxPersonalData.class);
            // An empty or missing result returns early and leaves the adapter as it was.
            if (!RequestParamsBuilder.isNotEmpty(taxPersonalData)) return;
            List<Function> data=new ArrayList<>();
            // For temp 0, "GR" uses getfill and "DW" uses getCompany. Temp 5 and 8 ignore the user
            // type: with temp 8 and "GR", the temp==0 check fails and getFinance builds the rows.
            if(TextUtils.equals("GR",app.getUserData().yhxl)){
                if(temp==0){
                    data=TaxPersonalData.getfill(taxPersonalData.get(0));
                }
            }else if (TextUtils.equals("DW",app.getUserData().yhxl)){
                if(temp==0){
                    data=TaxPersonalData.getCompany(taxPersonalData.get(0));
                }
            }
            if(temp==5){
                data=TaxPersonalData.getOperation(taxPersonalData.get(0));
            }
            if (temp==8){
                data=TaxPersonalData.getFinance(taxPersonalData.get(0));
            }

            // When no branch matched, this sets an empty list.
            detailsAdapter.setData(data);
        }
    }

    @Override
    protected final void initView() {
        super.initView();

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        listView = (ListView) findViewById(R.id.listview);
        detailsAdapter = new TaxDetailsAdapter(context);
        listView.setAdapter(detailsAdapter);
        if(!intent.hasExtra("data")){
            url=getIntent().getStringExtra("url");
            temp=getIntent().getIntExtra("temp",0);
            // The request is sent from here because onCreate calls only initView.
            initData();
        }else {
            // Unchecked cast: the sender must put a serializable List<Function> under "data".
            detailsData = (List<Function>) getIntent().getSerializableExtra("data");
            detailsAdapter.setData(detailsData);
        }
    }

    @Override
    protected final void initData() {
        super.initData();

        JSONObject p = new JSONObject();
            p.put("djxh",app.getUserData().djxh);
            p.put("yhid",app.getUserData().yhid);
            // Always asks for the first page of 10 rows, with both period bounds sent empty.
            p.put("pageIndex","1");
            p.put("pageSize","10");
            p.put("total","999");
            p.put("doTotal","false");
            p.put("skssqq","");
            p.put("skssqz","");
            // The service code comes from the intent's "url"; tag 100 routes the reply to
            // onDataResult.
            getWithTag("interface/nsr/query", url, p, BaseRespData.class, 100, true, "正在获取");
    }
}

/*
 * Lists the amounts owed for one deduction type and totals the rows the user selects, then hands
 * those totals to a payment screen. In onCreate, initView reads the type from the "tag" extra, and
 * initData attaches the adapter. Then one of two queries is sent, tagged 100 or 200, and
 * onDataResult loads the parsed codes and rows into the adapter. Totals are rebuilt whenever a
 * ValueHolder event with value 999 arrives, reading the adapter's static selectedList. The pay
 * button forwards the totals and that list. The static lists are cleared and the EventBus
 * registration made in onCreate is dropped in onDestroy.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxDeductionAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.DzssfxxData;
import com.solreto.dzsj_nsr.android.model.TaxDeductionData;
import com.solreto.dzsj_nsr.android.utils.CommonUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class TaxDeductionActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,View.OnClickListener {
    private ListView listView;
    private TaxDeductionAdapter adapter;
    private LinearLayout totalLayout;
    private TextView totalPriceView, payView, dkpsPriceView,
            bckpPriceView, wkpPriceView, kpznjPriceView;
    /**
     * Null until the first response is parsed, yet onClick reads zskpForm and nsrxx from it.
     */
    TaxDeductionData taxDeductionData;
    /**
     * Four totals that onEventMainThread recomputes from zero on each 999 event and onClick passes
     * on unchanged.
     */
    double dkpPrice = 0, bckpPrice = 0, wkpPrice = 0, kpznjTotalPrice = 0;

    /*
    *        标识1：KSKINIT-扣税款
    *        其他：KFKINIT-扣费款
    *
    * */
    private int deductionType;

    @Override
    protected void onDataResult(int tag, BaseRespData baseRespData) {
        super.onDataResult(tag, baseRespData);
        // Both tags parse the same model and fill the adapter the same way; only the request that
        // produced them differs.
        if (tag == 100) {
            taxDeductionData = JSON.parseObject(baseRespData.result, TaxDeductionData.class);
            adapter.setZspmList(taxDeductionData.zspmList);
            adapter.setZsxmList(taxDeductionData.zsxmList);
            adapter.setSksxList(taxDeductionData.sksxList);
            adapter.setData(taxDeductionData.dzssfxxGrid);

        } else if (tag == 200) {
            taxDeductionData = JSON.parseObject(baseRespData.result, TaxDeductionData.class);
            adapter.setZspmList(taxDeductionData.zspmList);
            adapter.setZsxmList(taxDeductionData.zsxmList);
            adapter.setSksxList(taxDeductionData.sksxList);
            adapter.setData(taxDeductionData.dzssfxxGrid);

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra yields 0, which onCreate treats like every value other than 1, so it
        // takes the 扣费款 (KFKINIT) branch.
        deductionType = getIntent().getIntExtra("tag", 0);
        listView = (ListView) findViewById(R.id.listview);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        payView = (TextView) findViewById(R.id.tv_pay);
        totalLayout = (LinearLayout) findViewById(R.id.ll_total);
        dkpsPriceView = (TextView) findViewById(R.id.tv_tax_dkpsPrice);
        bckpPriceView = (TextView) findViewById(R.id.tv_tax_bckpPrice);
        wkpPriceView = (TextView) findViewById(R.id.tv_tax_wkpPrice);
        kpznjPriceView = (TextView) findViewById(R.id.tv_tax_kpznjPrice);

        payView.setOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs listView, so this must run after initView.
        adapter = new TaxDeductionAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                Intent intent = new Intent(context, PayTaxActivity.class);
                intent.putExtra("dkpPrice", dkpPrice);
                intent.putExtra("bckpPrice", bckpPrice);
                intent.putExtra("wkpPrice", wkpPrice);
                intent.putExtra("kpznjTotalPrice", kpznjTotalPrice);
                // The static list is passed as Serializable, so the payment screen receives
                // exactly the rows the adapter currently marks as selected.
                intent.putExtra("list", (Serializable) TaxDeductionAdapter.selectedList);
                intent.putExtra("zskpFrom", taxDeductionData.zskpForm);
                intent.putExtra("isP", deductionType);
                // Only type 2 also sends the registration number taken from the response's nsrxx.
                if (deductionType == 2) {
                    intent.putExtra("djxh", taxDeductionData.nsrxx.djxh);

                }
                startActivity(intent);
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_deduction);
        // The order matters: initView sets deductionType, which the branch below reads, and
        // initData creates the adapter that onDataResult fills.
        EventBus.getDefault().register(this);
        initView();
        initData();
        if (deductionType == 1) {
            setTitle("扣税款");
            JSONObject params = new JSONObject();
            JSONObject csMap = new JSONObject();
            csMap.put("djxh", "10000000000000000001");
            csMap.put("kpfw", "false");

            JSONObject sessionMap = new JSONObject();
            sessionMap.put("gwssswjg", "25001012100");
            sessionMap.put("swjgdm", "25001010000");
            sessionMap.put("gdslxdm", "2");

            params.put("csMap", csMap);
            params.put("sessionMap", sessionMap);

            // The last argument is the tag that comes back in onDataResult, where 100 selects the
            // first branch.
            requestWithDefaultTag("interface/nsr/query", "KSKINIT", params, BaseRespData.class, 100);

        } else {
            setTitle("扣费款");
            JSONObject params = new JSONObject();

            JSONObject nsrxx = new JSONObject();
            JSONObject query = new JSONObject();
            JSONObject csMap = new JSONObject();
            JSONObject sessionMap = new JSONObject();

            csMap.put("djxh", "10000000000000000001");
            csMap.put("ssqq", "2015-01-01");
            csMap.put("ssqz", "2016-12-31");

            sessionMap.put("gwssswjg", "25001012100");
            sessionMap.put("swjgdm", "25001010000");
            sessionMap.put("gdslxdm", "2");

            query.put("csMap", csMap);
            query.put("sessionMap", sessionMap);

            nsrxx.put("nsrmc", "示例纳税人");
            nsrxx.put("nsrsbh", "500100000000000");

            params.put("csMap", query);
            params.put("actb", nsrxx);

            // Tag 200 routes this response to the second branch of onDataResult.
            requestWithDefaultTag("interface/nsr/query", "KFKINIT", params, BaseRespData.class, 200);


        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tax_deduction, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_tax_deduction_list) {
            startActivity(new Intent(context, TaxDeductionCaseActivity.class));
        }
        // Returning false reports the click as not consumed, after the case screen has already
        // been started.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These lists are static, so without clearing them the next instance of this screen would
        // start with the old selection.
        TaxDeductionAdapter.selectedList.clear();
        TaxDeductionAdapter.checkedList.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example for one selected row with se 100, znorJfkorLxExt 5, kpsfJeExt 80 and znjLrExt 5:
     * dkpPrice is 105, bckpPrice is 85, wkpPrice is 20 and kpznjTotalPrice is 5.
     * Double.parseDouble throws on a null or non-numeric field.
     */
    public void onEventMainThread(ValueHolder event) {
        if (event.getValue() == 999) {
            dkpPrice = 0;
            bckpPrice = 0;
            wkpPrice = 0;
            kpznjTotalPrice = 0;
            kpznjTotalPrice = 0;

            // With nothing selected the totals stay at the zeros set above and the summary is
            // hidden, so the pay button forwards zeros.
            if (TaxDeductionAdapter.selectedList.size() != 0) {
                totalLayout.setVisibility(View.VISIBLE);
                for (int j = 0; j < TaxDeductionAdapter.selectedList.size(); j++) {
                    DzssfxxData info = TaxDeductionAdapter.selectedList.get(j);
                    dkpPrice += Double.parseDouble(info.se) + Double.parseDouble(info.znorJfkorLxExt);
                }

                dkpsPriceView.setText("¥" + CommonUtils.toTwoDecimals(dkpPrice));
                for (int j = 0; j < TaxDeductionAdapter.selectedList.size(); j++) {
                    DzssfxxData info = TaxDeductionAdapter.selectedList.get(j);
                    bckpPrice += Double.parseDouble(info.kpsfJeExt) + Double.parseDouble(info.znjLrExt);
                }

                bckpPriceView.setText("¥" + CommonUtils.toTwoDecimals(bckpPrice));
                // The unpaid amount is the due total minus the paid total and can go negative.
                wkpPrice = dkpPrice - bckpPrice;
                wkpPriceView.setText("¥" + CommonUtils.toTwoDecimals(wkpPrice));

                for (int j = 0; j < TaxDeductionAdapter.selectedList.size(); j++) {
                    DzssfxxData info = TaxDeductionAdapter.selectedList.get(j);
                    kpznjTotalPrice += Double.parseDouble(info.znjLrExt);
                }

                kpznjPriceView.setText("¥" + CommonUtils.toTwoDecimals(kpznjTotalPrice));
                // The total line shows bckpPrice, the sum of kpsfJeExt and znjLrExt, not dkpPrice.
                totalPriceView.setText(String.format("合计：  ¥%s", CommonUtils.toTwoDecimals(bckpPrice)));
            } else {
                totalLayout.setVisibility(View.GONE);
            }
        }
    }


}

package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solreto.dzsj_nsr.android.adapter.ListCommunicateAdapter;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the declaration types. Every row starts DeclareActivity with the same fixed url extra,
 * whichever row is tapped.
 */
public class TaxDeclareActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;
    ListCommunicateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communicate);
        listView = (ListView) findViewById(R.id.communicateList);

        // The list order from getFunction becomes the row order, because the adapter receives the
        // list as built.
        ListCommunicateAdapter adapter = new ListCommunicateAdapter(this,getFunction());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * Builds 17 entries. The order of the add calls is the on-screen order. Ids stop being
     * distinct from f5 on, where all are 4, so an id does not identify a row.
     */
    private List<Function> getFunction() {
        List<Function> list = new ArrayList<>();
        Function f1 = new Function(0, "综合申报", R.drawable.declare_0_selector);
        Function f2 = new Function(1, "个人所得税扣缴申报", R.drawable.declare_1_selector);
        Function f3 = new Function(2, "企业所得税月（季）度A类申报", R.drawable.declare_2_selector);
        Function f4 = new Function(3, "企业所得税年度A类申报", R.drawable.declare_3_selector);
        Function f5 = new Function(4, "企业所得税月（季）度B类申报", R.drawable.declare_4_selector);
        Function f6 = new Function(4, "土地税使用申报", R.drawable.declare_5_selector);
        Function f7 = new Function(4, "房产税申报", R.drawable.declare_6_selector);
        Function f8 = new Function(4, "委托代征", R.drawable.declare_7_selector);
        Function f9 = new Function(4, "代扣代缴", R.drawable.declare_8_selector);
        Function f10 = new Function(4, "财务报表", R.drawable.declare_9_selector);
        Function f11 = new Function(4, "个人所得税自行申报", R.drawable.declare_10_selector);
        Function f12 = new Function(4, "个人所得税自行申报（年所得12万元以上）", R.drawable.declare_11_selector);
        Function f13 = new Function(4, "生产经营投资者个人所得税申报（A表）", R.drawable.declare_12_selector);
        Function f14 = new Function(4, "生产经营投资者个人所得税申报（B表）", R.drawable.declare_13_selector);
        Function f15 = new Function(4, "生产经营投资者个人所得汇总申报", R.drawable.declare_14_selector);
        Function f16 = new Function(4, "个人住房房产税申报", R.drawable.declare_15_selector);
        Function f17 = new Function(4, "基金规费申报", R.drawable.declare_16_selector);


        list.add(f1);
        list.add(f2);
        list.add(f3);
        list.add(f4);
        list.add(f5);
        list.add(f6);
        list.add(f7);
        list.add(f8);
        list.add(f9);
        list.add(f10);
        list.add(f11);
        list.add(f12);
        list.add(f13);
        list.add(f14);
        list.add(f15);
        list.add(f16);
        list.add(f17);
        return list;
    }

    // every declaration item opens the same login page
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are ignored, so adding or reordering rows does not change where a tap
        // leads.
        String url = "http://203.0.113.10:83/cqxgm/SJ_Login.html";
        Intent intent = new Intent(this,DeclareActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);

    }

    /**
     * Only delegates, so key handling, including Back, is whatever BaseActivity does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}

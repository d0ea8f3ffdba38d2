/*
 * Shows a list of three online payment options (fixed-quota tax, social insurance fees and online
 * bank-card tax payment). Tapping an option currently only toasts its name. getFunction builds the
 * list, ListCommunicateAdapter displays it, and onItemClick reads the tapped entry back from the
 * same adapter.
 */
package com.solreto.dzsj_nsr.android;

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
 *  activity  网上缴税;
 */
public class NetTaxSActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    ListCommunicateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communicate);

        listView = (ListView) findViewById(R.id.communicateList);

        // The adapter holds the list from getFunction, and onItemClick asks it for the item at the
        // tapped position, so screen positions follow the order of that list.
        adapter = new ListCommunicateAdapter(NetTaxSActivity.this,getFunction());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(NetTaxSActivity.this);
    }


    /** 列表功能项
     *
     * @return
     */
    private List<Function> getFunction(){
        // The order of the add calls sets the display order; the ids 0, 1 and 2 match those
        // positions.
        List<Function> list = new ArrayList<Function>();

        Function quotaTaxFunction = new Function(0,"缴纳定额税款",R.drawable.exchange_one_selector);
        Function socialFeeFunction = new Function(1,"缴纳社保费",R.drawable.exchange_two_selector);
        Function unionPayFunction = new Function(2,"银联在线缴税（费）",R.drawable.exchange_three_selector);

        list.add(quotaTaxFunction);
        list.add(socialFeeFunction);
        list.add(unionPayFunction);

        return list;
    }

    /**
     * item事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter returns the Function object at that position of the list
        // from getFunction.
        Function f = (Function)adapter.getItem(position);
        toast(f.functionName);

    }


    /**
     * Only delegates to BaseActivity, so key handling is the same as the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

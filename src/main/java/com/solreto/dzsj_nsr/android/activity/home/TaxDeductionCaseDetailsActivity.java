/*
 * Shows, in a plain list, the payment rows passed in the "list" extra by the case list screen.
 * onCreate sets the layout, then initView reads the extra and attaches the adapter, and initData
 * hands the rows to it, so initView must run first.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.os.Bundle;
import android.widget.ListView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxCaseDetailsAdapter;
import com.solreto.dzsj_nsr.android.model.TaxCaseData;

import java.util.List;

public class TaxDeductionCaseDetailsActivity extends BaseActivity {
    List<TaxCaseData> cases;
    private ListView listView;
    private TaxCaseDetailsAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        setTitle("缴款情况");
        // Unchecked cast of the serialized list; it is null if the extra is absent.
        cases = (List<TaxCaseData>) getIntent().getSerializableExtra("list");
        listView = (ListView) findViewById(R.id.listview);
        adapter = new TaxCaseDetailsAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setData(cases);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_case_details);
        initView();
        initData();
    }
}

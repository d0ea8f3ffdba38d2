package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.TaxCaseData;

public class TaxCaseListAdapter extends BaseItemAdapter {
    public TaxCaseListAdapter(Context context) {
        super(context, R.layout.listitem_tax_case_list);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        TaxCaseData data = (TaxCaseData) item;
        TextView tv_dzsphm = (TextView) holder.findViewById(R.id.tv_dzsphm);
        TextView tv_wtrq = (TextView) holder.findViewById(R.id.tv_wtrq);
        TextView tv_sjje = (TextView) holder.findViewById(R.id.tv_sjje);
        // The amount is shown as received, after the currency sign.
        tv_dzsphm.setText(String.format("电子税票号：%s", data.dzsphm));
        tv_wtrq.setText(data.wtrq);
        tv_sjje.setText(String.format("¥%s", data.sjje));
    }
}

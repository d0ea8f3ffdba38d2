/*
 * Shows each item, which must be a String, as the only text of a tax case type row using
 * listitem_tax_case.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

public class TaxCaseAdapter extends BaseItemAdapter {

    public TaxCaseAdapter(Context context) {
        super(context, R.layout.listitem_tax_case);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        String type = (String) item;
        TextView tv_type = (TextView) holder.findViewById(R.id.tv_tax_case_type);
        tv_type.setText(type);

    }

}

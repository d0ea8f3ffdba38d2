package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.Function;

/**
 * 税务信息详情：每行一个名称和值
 */
public final class TaxDetailsAdapter extends BaseItemAdapter {

    public TaxDetailsAdapter(Context context) {
        super(context, R.layout.list_tax_info_item);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        // Each row shows the name1 and value1 of a Function.
        Function f = (Function) item;
        ((TextView) holder.findViewById(R.id.tv_info_name)).setText(f.name1);
        ((TextView) holder.findViewById(R.id.tv_info_content)).setText(f.value1);
    }
}

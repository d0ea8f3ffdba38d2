package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.TaxLeftData;

/**
 * 完税证明开具范围（税务机关）下拉列表
 */
public class TaxDownLoadAdapter extends BaseItemAdapter {

    public TaxDownLoadAdapter(Context context) {
        super(context, R.layout.listitem_spinner);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        // Each item must be a TaxLeftData; its short office name is shown.
        TaxLeftData data = (TaxLeftData) item;
        TextView tv_label = (TextView) holder.findViewById(R.id.spinner_item_label);
        tv_label.setText(data.swjgjc);
    }
}

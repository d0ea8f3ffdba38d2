package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.TaxLeftData;

/**
 * 找税务机关 左边
 */
public class TaxLeftAdapter extends BaseItemAdapter {

    public TaxLeftAdapter(Context context) {
        super(context, R.layout.item_seek_left);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        TextView tvSWJGJC = (TextView) holder.findViewById(R.id.tv_swjgjc);
        // Each item must be a TaxLeftData; its short office name is shown.
        tvSWJGJC.setText(((TaxLeftData) item).swjgjc);
    }
}

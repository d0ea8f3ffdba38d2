/*
 * Inflates listitem_ann for each row and shows the notice's tzzy text as its title; every item
 * must be NoticeData or the cast in bindView fails.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.NoticeData;

public class AnnAdapter extends BaseItemAdapter {
    public AnnAdapter(Context context) {
        super(context, R.layout.listitem_ann);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        NoticeData data = (NoticeData) item;
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        tv_title.setText(data.tzzy);
    }
}

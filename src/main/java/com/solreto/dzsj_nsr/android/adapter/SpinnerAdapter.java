/*
 * Binds member entries for a selection list, showing either xmmc or nsrmc along with a checked or
 * unchecked icon. Both showName and selectedPosition are static, so every SpinnerAdapter instance
 * shares them, and a change takes effect only when rows are next bound.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.MemberUserData;

public class SpinnerAdapter extends BaseItemAdapter {

    public static boolean showName = false; // false 显示纳税人名称(nsrmc), true 显示 xmmc

    // 默认选中 第一个Item,
    public static int selectedPosition = 0;

    public SpinnerAdapter(Context context) {
        super(context, R.layout.listitem_spinner);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        MemberUserData data = (MemberUserData) item;
        TextView tv_label = (TextView) holder.findViewById(R.id.spinner_item_label);
        ImageView image = (ImageView) holder.findViewById(R.id.spinner_item_checked_image);
        if (showName) {
            tv_label.setText(data.xmmc);
        } else {
            tv_label.setText(data.nsrmc);
        }
        // Only the row whose position equals selectedPosition gets the choose icon; all others get
        // choose_nor.
        if (selectedPosition == holder.getPosition()) {
            image.setImageResource(R.drawable.choose);
        } else {
            image.setImageResource(R.drawable.choose_nor);
        }
    }
}

/*
 * Binds each home grid cell: the item string becomes the label, and a fixed icon is chosen by the
 * cell's position, from 0 to 11. Icons follow position, not label text, so reordering the names
 * means reordering these branches too.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

public class HomeAdapter extends BaseItemAdapter {

    public HomeAdapter(Context context) {
        super(context, R.layout.listitem_home);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        // Items must be Strings; any other type fails this cast.
        String name = (String) item;
        TextView tv_name = (TextView) holder.findViewById(R.id.function_name);
        tv_name.setText(name);

        // Position 0 is the account cell: while the application reports a logged-in user, its
        // label is overwritten with 注销 instead of the item string.
        if (holder.getPosition() == 0) {
            if (app.isLoggedIn()) {
                tv_name.setText("注销");
            }
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_0, 0, 0);
        } else if (holder.getPosition() == 1) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_download_bg, 0, 0);
        } else if (holder.getPosition() == 2) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_3, 0, 0);
        } else if (holder.getPosition() == 3) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_5, 0, 0);
        } else if (holder.getPosition() == 4) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_1, 0, 0);
        } else if (holder.getPosition() == 5) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_9, 0, 0);
        } else if (holder.getPosition() == 6) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_7, 0, 0);
        } else if (holder.getPosition() == 7) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_8, 0, 0);
        } else if (holder.getPosition() == 8) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_grid_4, 0, 0);
        } else if (holder.getPosition() == 9) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tax_study, 0, 0);
        } else if (holder.getPosition() == 10) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tax_math, 0, 0);
        } else if (holder.getPosition() == 11) {
            // Positions above 11 fall through every branch and get no icon set here.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sina_weibo, 0, 0);
        }
    }
}

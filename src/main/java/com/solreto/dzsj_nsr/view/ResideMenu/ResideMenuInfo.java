package com.solreto.dzsj_nsr.view.ResideMenu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 侧滑菜单顶部的用户信息: 头像、用户名、名称
 */
public class ResideMenuInfo extends LinearLayout {

    public ResideMenuInfo(Context context, int icon, String name, String dengji) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(30, 40, 30, 40);
        ImageView iv = new ImageView(context);
        iv.setImageResource(icon);
        addView(iv);
        TextView tvName = new TextView(context);
        tvName.setText(name);
        tvName.setTextSize(18);
        addView(tvName);
        TextView tvDengji = new TextView(context);
        tvDengji.setText(dengji);
        addView(tvDengji);
    }
}

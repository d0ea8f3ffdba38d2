package com.solreto.dzsj_nsr.view.ResideMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 侧滑菜单的一项: 图标 + 文字
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        TextView tv = new TextView(context);
        tv.setText(title);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        tv.setCompoundDrawablePadding(20);
        addView(tv);
        setPadding(30, 25, 30, 25);
    }
}

/*
 * A menu row that inflates its own layout holding a title text and two icons. The four-argument
 * constructor fills all three at once, and the setters change each one later.
 */
package com.solreto.dzsj_nsr.view.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

public class ResideMenuInfoRight extends LinearLayout {
    private TextView tvTitle;

    private ImageView iv_icon1;

    private ImageView iv_icon2;

    public ResideMenuInfoRight(Context context) {
        super(context);
        initViews(context);
    }

    public ResideMenuInfoRight(Context context, String title, int iconRid1, int iconRid2) {
        super(context);
        initViews(context);
        tvTitle.setText(title);
        iv_icon1.setImageResource(iconRid1);
        iv_icon2.setImageResource(iconRid2);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's children to this view, so findViewById
        // searches them; every setter relies on these three fields being set here first.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuItem = inflater.inflate(R.layout.residemenu_info_right, this);
        tvTitle = (TextView) menuItem.findViewById(R.id.text_title);
        iv_icon1 = (ImageView) menuItem.findViewById(R.id.image_scan);
        iv_icon2 = (ImageView) menuItem.findViewById(R.id.image_input);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setIcon1(int iconRid1) {
        iv_icon1.setImageResource(iconRid1);
    }

    public void setIcon2(int iconRid21) {
        iv_icon2.setImageResource(iconRid21);
    }
}

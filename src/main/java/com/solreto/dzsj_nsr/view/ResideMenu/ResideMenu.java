package com.solreto.dzsj_nsr.view.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 侧滑菜单: 盖在界面上的一层, 左侧为用户信息和菜单项; 点菜单外关闭
 */
public class ResideMenu extends FrameLayout {
    private final LinearLayout infoHolder;
    private final LinearLayout itemHolder;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private int disabledDirection = -1;

    public ResideMenu(Context context) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setClickable(true);
        infoHolder = new LinearLayout(context);
        itemHolder = new LinearLayout(context);
        itemHolder.setOrientation(LinearLayout.VERTICAL);
        menu.addView(infoHolder);
        menu.addView(itemHolder);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    public void setBackground(int imageResource) {
        setBackgroundResource(imageResource);
    }

    public void attachToActivity(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /** 菜单宽度为屏幕的 (1 - scaleValue) */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setDirectionDisable(int direction) {
        disabledDirection = direction;
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        itemHolder.addView(menuItem);
    }

    public void addMenuInfo(ResideMenuInfo info) {
        infoHolder.addView(info);
    }

    public void clearMenuInfo() {
        infoHolder.removeAllViews();
    }

    public void openMenu(int direction) {
        if (direction == disabledDirection) return;
        getChildAt(0).getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * (1 - scaleValue));
        setVisibility(VISIBLE);
        bringToFront();
        if (menuListener != null) menuListener.openMenu();
    }

    public void closeMenu() {
        setVisibility(GONE);
        if (menuListener != null) menuListener.closeMenu();
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}

/*
 * List-screen counterpart of BaseActivity with the same title bar helpers, which also routes
 * clicks on the title bar buttons. setView builds the BaseLayout, sets it as content, makes this
 * activity the click listener of both buttons and applies default sizes, white text and a shadow
 * coloured from the resource named shadowColor. Clicks on either button reach HandleTitleBarEvent
 * with leftBtn or rightBtn, which subclasses implement.
 */
package com.nornenix.android.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nornenix.android.utils.MResource;
import com.solreto.dzsj_nsr.application.MyApplication;
import com.nornenix.android.utils.NetworkUtil;

public abstract class BaseListActivity extends ListActivity implements View.OnClickListener {
    /**
     * Codes passed to HandleTitleBarEvent: 0 for the left button and 1 for the right.
     */
    protected final int leftBtn = 0;
    protected final int rightBtn = 1;
    protected BaseLayout bl;
    private Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by the fixed ids that BaseLayout gives its buttons; a click from any
        // other view routed here is ignored.
        if (v.getId() == bl.leftButtonId) {
            HandleTitleBarEvent(leftBtn);
        } else if (v.getId() == bl.rightButtonId) {
            HandleTitleBarEvent(rightBtn);
        }
    }

    // 标题栏事件处理，可在子页面中重载, leftBtn为左按钮事件，rightBtn为右按钮事件
    protected abstract void HandleTitleBarEvent(int vid);

    // 设置详细的标题兰参数, 例如左右按钮ID、文字等内容
    protected void setTitleBar(String title, int leftBtnDrawID, String leftBtnText, int rightBtnDrawID, String rightBtnText) {
        bl.setTitleBar(title, leftBtnDrawID, leftBtnText, rightBtnDrawID, rightBtnText);
    }

    // 设置标题兰文字
    protected void setTitle(String title) {
        bl.setTitle(title);
    }

    // 设置详细的标题兰参数, 例如左右按钮ID、文字等内容
    protected void setTitleBar(int leftButtonID, String leftBtnText, int rightBtnDrawID, String rightBtnText) {
        bl.setTitleBar(leftButtonID, leftBtnText, rightBtnDrawID, rightBtnText);
    }

    // 设置显示内容,使用布局ID, 适用于设置所有详细的属性显示的布局
    protected void setView(int layoutID) {
        // bl is created first because every title bar call and the listener hookup below go
        // through it.
        bl = new BaseLayout(this, layoutID);
        // ListActivity requires a ListView with id android.R.id.list in its content, so the layout
        // passed here has to contain one.
        setContentView(bl);
        //添加事件
        bl.getLeftButton().setOnClickListener(this);
        bl.getRightButton().setOnClickListener(this);
        setTitleBarSize(16, 25, 16);
        setTitleBarColor(Color.WHITE, Color.WHITE,Color.WHITE);
        // 设置阴影颜色,可自行定义
        setTitleText(1.0f,0.0f,1.0f,getResources().getColor(MResource.getByIdName(context,"color","shadowColor")));
    }

    // 设置标题兰的大小, 文字的大小
    protected void setTitleBarSize(int leftButtonSize, int textViewSize, int rightButtonSize) {
        bl.setTitleBarSize(leftButtonSize, textViewSize, rightButtonSize);
    }

    // 设置标题兰文字的阴影，  可不设置
    public void setTitleText(float radius, float dx, float dy, int color) {
        // Shadows the title and the right button, but not the left one.
        bl.getTitleText().setShadowLayer(radius,dx,dy,color);
        bl.getRightButton().setShadowLayer(radius,dx,dy,color);
    }

    // 设置标题兰的颜色
    public void setTitleBarColor(int leftButtonColor, int textViewColor, int rightButtonColor) {
        bl.setTitleBarColor(leftButtonColor, textViewColor, rightButtonColor);
    }

    // 设置标题兰背景颜色
    public void backgroundColor(int clolor) {
        bl.backgroundColor(clolor);
    }

    // 设置标题兰的背景
    public void backgroundResource(int resid) {
        bl.backgroundResource(resid);
    }

    public void backgroundColor(Drawable drawable) {
        bl.backgroundColor(drawable);
    }

    // 判断网络是否可用
    public boolean isNetworkAvailable() {
        // Uses the context stored in onCreate, so a call made before onCreate passes null.
        return NetworkUtil.isNetworkAvailable(context);
    }

    public void toast(String msg) {
        DialogUtils.Toast(this, msg);
    }

    // 调用Activity的简单方法
    public void baseStartActivity(Class<?> cl) {
        Intent intent = new Intent(this, cl);
        startActivity(intent);
    }

    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the add in onCreate.
        MyApplication.getInstance().remove(this);
        super.onDestroy();
    }
}

package com.solreto.dzsj_nsr.android.activity;

import android.os.Bundle;
import android.os.Handler;

import com.solreto.dzsj_nsr.android.R;

/**
 * 启动页，稍候进入首页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        scrollToFinish();
        // Moves on via WelcomeJumpRunnable after 2000 ms.
        new Handler().postDelayed(new WelcomeJumpRunnable(this), 2000);
    }
}

/*
 * Shows one coupon's details, looked up by the "id" intent extra, and lets a logged-in user
 * exchange points for 1 to 10 copies. onCreate runs init, shows the progress dialog and starts
 * runnable on a worker thread; runnable queries the coupon and posts to mHandler, which fills the
 * views on the UI thread. The exchange button works out the point cost from the shown score and
 * amount, asks for confirmation, then runs runnable2, whose result goes to mHandler2. On success
 * mHandler2 reloads the details through runnable. uGoods, r and count are shared between the
 * workers and the handlers, and each handler reads them only after the posting worker has assigned
 * them.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.UGoods;
import com.solreto.dzsj_nsr.service.StoreService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class StoreDetailActivity extends BaseActivity {
    /**
     * Begins as an empty object holding only the coupon id; runnable replaces it with the server's
     * copy, whose id is reused by later reloads and by runnable2.
     */
    private UGoods uGoods;
    private ProgressDialogUtil progressDialog;
    /**
     * mThread runs runnable for loading and reloading, mThread2 runs runnable2 for the exchange; a
     * new Thread is built for each use because a Thread cannot be started twice.
     */
    private Thread mThread, mThread2;
    private TextView c_id, c_name, b_name, time, c_degree, c_score, c_circulation, c_detail;
    private Resources resources;
    private Button share_btn, store_detail_button;
    /**
     * Result of the last exchange request. It stays null until runnable2 has run, and onKeyDown
     * checks it to see whether an exchange was attempted.
     */
    private Result r;
    /**
     * 兑换数量+
     */
    private ImageView store_detail_add;

    /**
     * 兑换数量-
     */
    private ImageView store_detail_reduce;

    /**
     * 兑换数量
     */
    private TextView store_detail_amount;

    /**
     * 应扣积分总数
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);

        this.setTitle("优惠券详情");// 设置标题

        init();
        // init must run first because it creates the dialog; mHandler hides it once the load
        // finishes.
        progressDialog.show();
        mThread = new Thread(runnable);
        mThread.start();
    }

    private void init() {
        share_btn = (Button) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommunalView.share(
                        StoreDetailActivity.this,
                        "”金税通网络发票查验”君为你辨别发票真伪，为你跪献免费打折券，轻戳一下，获得超多折扣：网址【http://www.invoice-app.example/app/index.html】"
                );
            }
        });

        store_detail_add = (ImageView) findViewById(R.id.store_detail_add);
        store_detail_reduce = (ImageView) findViewById(R.id.store_detail_reduce);
        store_detail_amount = (TextView) findViewById(R.id.store_detail_amount);

        store_detail_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(store_detail_amount.getText().toString());
                // The amount lives only in the TextView and is parsed back on each tap. It is
                // capped at 10, so a tap at 10 keeps 10.
                if (i + 1 > 10) {
                    i = 10;
                } else {
                    i++;
                }
                store_detail_amount.setText(i + "");
            }
        });

        store_detail_reduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(store_detail_amount.getText().toString());
                // The lower bound is 1, so a tap at 1 keeps 1.
                if (i - 1 < 1) {
                    i = 1;
                } else {
                    i--;
                }
                store_detail_amount.setText(i + "");
            }
        });

        resources = getResources();
        // Created before the intent id is stored in it, since runnable reads the id from this
        // object.
        uGoods = new UGoods();

        progressDialog = new ProgressDialogUtil(this, "正在加载......");

        c_id = (TextView) findViewById(R.id.store_detail_c_id);
        c_name = (TextView) findViewById(R.id.store_detail_c_name);
        b_name = (TextView) findViewById(R.id.store_detail_b_name);
        time = (TextView) findViewById(R.id.store_detail_time);
        c_degree = (TextView) findViewById(R.id.store_detail_c_degree);
        c_score = (TextView) findViewById(R.id.store_detail_c_score);
        c_circulation = (TextView) findViewById(R.id.store_detail_c_circulation);
        c_detail = (TextView) findViewById(R.id.store_detail_c_detail);
        store_detail_button = (Button) findViewById(R.id.store_detail_button);

        // runnable passes this id to queryGoods; a missing extra leaves it null.
        uGoods.setC_id(this.getIntent().getStringExtra("id"));

        store_detail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets a cost confirmation; anyone else gets a dialog that can
                // open LoginActivity.
                if (application.isLogin()) {
                    final AlertDialog dlg = new AlertDialog.Builder(StoreDetailActivity.this).create();
                    dlg.setCanceledOnTouchOutside(false);
                    int score_1, store_detail_amount_i;
                    String score_s = c_score.getText().toString();
                    String store_detail_amount_s = store_detail_amount.getText().toString();
                    // Blank or "null" text counts as 0 so parseInt does not throw on it. A score
                    // of 20 with an amount of 3 gives count 60, which is shown here and again in
                    // mHandler2's success message.
                    if (score_s.equalsIgnoreCase("") || score_s.equalsIgnoreCase("null")) {
                        score_s = "0";
                    }
                    if (store_detail_amount_s.equalsIgnoreCase("") || store_detail_amount_s.equalsIgnoreCase("null")) {
                        store_detail_amount_s = "0";
                    }
                    score_1 = Integer.parseInt(score_s);
                    store_detail_amount_i = Integer.parseInt(store_detail_amount_s);

                    count = score_1 * store_detail_amount_i;
                    exit(
                            dlg,
                            Html.fromHtml("本次兑换将扣取" + count + "积分,您确认立即兑换此优惠券吗？").toString(),
                            resources.getString(R.string.cancel),
                            resources.getString(R.string.immediate_exchange),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.cancel();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When offline the confirmation stays open, so the user can
                                    // try again once connected.
                                    if (isNetworkAvailable()) {
                                        dlg.cancel();
                                        progressDialog.show();
                                        mThread2 = new Thread(runnable2);
                                        mThread2.start();
                                    } else {
                                        toast("网络请求失败，请检查您的网络设置.");
                                    }
                                }
                            },
                            false
                    );
                } else {
                    final AlertDialog dlg = new AlertDialog.Builder(StoreDetailActivity.this).create();
                    dlg.setCanceledOnTouchOutside(false);
                    exit(
                            dlg,
                            Html.fromHtml("您尚未登录，请登录后兑换此优惠券？").toString(),
                            resources.getString(R.string.cancel),
                            "登录",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.cancel();
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(StoreDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            },
                            false
                    );
                }
            }
        });
    }

    /**
     * Created on the UI thread, so handleMessage runs there and may touch the views; msg.what
     * above 0 means the query's state was true.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.hide();
            if (msg.what > 0) {
                c_id.setText(uGoods.getC_id());
                c_name.setText(uGoods.getC_name());
                b_name.setText(uGoods.getB_name());
                time.setText(uGoods.getC_create_time() + "至" + uGoods.getC_end_time());
                c_degree.setText(uGoods.getC_degree());

                c_score.setText(uGoods.getC_score() + "");

                // The value 999999999 is displayed as "不限量" (unlimited); any other amount shows as
                // its number.
                c_circulation.setText(
                        uGoods.getC_amount() == 999999999 ?
                                "不限量" :
                                uGoods.getC_amount() + ""
                );
                /**
                 * 在TextView中加载Html内容
                 */
                c_detail.setText(Html.fromHtml(uGoods.getC_detail()));
            } else {
                // On failure the server's info text is toasted and the fields keep their previous
                // text.
                toast(uGoods.getInfo());
            }
        }

        ;
    };

    /**
     * msg.what is the state from the exchange result r; 1 means success, and any other value shows
     * r's info text.
     */
    private Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // After a successful exchange the coupon is fetched again so the shown details
                // match the server; mHandler hides the still-visible progress dialog when that
                // reload ends.
                mThread = new Thread(runnable);
                mThread.start();
                final AlertDialog dlg = new AlertDialog.Builder(StoreDetailActivity.this).create();
                dlg.setCanceledOnTouchOutside(false);
                exit(
                        dlg,
                        Html.fromHtml("兑换成功。扣取" + count + "积分,详情请见我的优惠券！").toString(),
                        "我的优惠券", "确定并分享",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // count is cleared when either success button is chosen, after the
                                // message has already used it.
                                count = 0;
                                dlg.cancel();
                                Intent intent = new Intent(StoreDetailActivity.this, MyCouponListActivity.class);
                                startActivity(intent);
                            }
                        },
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dlg.cancel();
                                count = 0;
                                CommunalView.share(
                                StoreDetailActivity.this,
                                "”金税通网络发票查验”君为你辨别发票真伪，为你跪献免费打折券，轻戳一下，获得超多折扣：网址【http://www.invoice-app.example/app/index.html】"
                                );
                            }
                        },
                        true
                );
            } else {
                progressDialog.hide();
                customToast(r.getInfo(), false);
            }
        }

        ;
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            StoreService service = new StoreService();
            uGoods = service.queryGoods(uGoods.getC_id());
            // A true state becomes what 1 and a false one becomes 0, matching mHandler's test for
            // a value above 0.
            mHandler.sendEmptyMessage(uGoods.isState() ? 1 : 0);
        }
    };

    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            StoreService service = new StoreService();
            // The amount is read as the text shown, for example "3", and sent with the user's
            // yhzcm and the coupon id.
            r = service.receiveGoods(
                    application.getLoginUser().yhzcm,
                    uGoods.getC_id(),
                    store_detail_amount.getText().toString()
            );
            // The server's integer state goes straight into msg.what, so mHandler2 compares
            // against the raw code.
            mHandler2.sendEmptyMessage(r.getState());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)  //表示按返回键 时的操作
        {
            // Before any exchange attempt, result -1 is set for the caller and super.onKeyDown
            // handles back as usual. After an attempt the activity finishes here, and
            // super.onKeyDown still runs.
            if (r == null) {
                setResult(-1);
            } else {
                finish();
            }

            // 此处返回一个Result码：-1，接收此值的页面可根据此result码做不同的事情
        }
        return super.onKeyDown(keyCode, event);
    }
}

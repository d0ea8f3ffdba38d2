/*
 * Shows the logged-in user's name, total score and whether they have signed in today, and lets
 * them sign in once. onCreate binds the views in init, then wires the button in setListener. init
 * starts the load task when the network is available. load fetches the pre-sign status in the
 * background and enables the button only when today's sign-in is still open. The sign task submits
 * the sign-in and, on success, locks the button and offers a share dialog. Both tasks share
 * progressDialog and the view fields, which init assigns before either task can finish.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.model.Sign;
import com.solreto.dzsj_nsr.service.ShareService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class SignActivity extends BaseActivity {
    /**
     * One dialog serves both tasks: the click handler changes its message before signing, and each
     * task hides it in onPostExecute.
     */
    private ProgressDialogUtil progressDialog;
    /**
     * 签到按钮
     */
    Button sign_btn;
    /**
     * 当前用户名
     */
    TextView user_name;

    /**
     * 当前用户总积分
     */
    TextView user_score;

    /**
     * 签到后友情提示
     */
    TextView signToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        init();
        setListener();
    }

    /**
     * 初始化资源
     */
    private void init() {
        sign_btn = (Button) findViewById(R.id.sign_btn);
        user_name = (TextView) findViewById(R.id.user_name);
        user_score = (TextView) findViewById(R.id.user_score);
        signToast = (TextView) findViewById(R.id.signToast);

        sign_btn.setClickable(false); //在加载数据之前，禁止点击签到按钮

        progressDialog = new ProgressDialogUtil(this, "正在加载，请等待......");

        // When offline the load task never runs, so the button stays unclickable and the labels
        // keep their layout text.
        if (this.isNetworkAvailable()) {
            progressDialog.show();
            load exec = new load();
            exec.execute();
        } else {
            toast("网络请求失败，请检查您的网络设置.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 99 is handled. A missing or zero score extra leaves the shown score
        // alone, while 15 shows "15分". The toast text is shown either way.
        if (resultCode == 99) {
            int score = data.getIntExtra("u_total_score", 0);
            if (score > 0) {
                StringBuffer total_score = new StringBuffer();
                total_score.append(score);
                total_score.append("分");
                user_score.setText(total_score.toString());
            }
            customToast(data.getStringExtra("toast"));
        }
    }

    private void setListener() {
        sign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    progressDialog.setMsg("正在签到中......");
                    progressDialog.show();
                    sign exec = new sign();
                    exec.execute();
                } else {
                    toast("网络请求失败，请检查您的网络设置.");
                }
            }
        });
        sign_btn.setClickable(false); //设置监听会使按钮可点击，加载数据之前仍禁止点击
    }

    /**
     * Calls signBefore with the logged-in user's yhzcm off the UI thread; onPostExecute then runs
     * on the UI thread, so it may update the views.
     */
    class load extends AsyncTask<String, String, Sign> {
        @Override
        protected Sign doInBackground(String... arg0) {
            ShareService service = ShareService.getService();
            return service.signBefore(application.getLoginUser().yhzcm);
        }

        @Override
        protected void onPostExecute(Sign result) {
            progressDialog.hide();
            // The name label is replaced only when the server sends non-blank text.
            if (StringUtil.hasText(result.getU_name())) {
                user_name.setText(result.getU_name());
            }
            StringBuffer total_score = new StringBuffer();
            total_score.append(result.getU_total_score());
            total_score.append("分");
            user_score.setText(total_score.toString());
            StringBuffer str = new StringBuffer();

            // If not yet signed, the button becomes clickable and the hint gives the streak and
            // today's reward; a count of 3 and a score of 2 read "已连续签到3天了，今日签到还可获得2个积分". If
            // already signed, the button is restyled, disabled and relabelled.
            if (!result.getIsSignin()) {
                sign_btn.setClickable(true);
                str.append("亲，恭喜你已连续签到");
                str.append(result.getSignin_count());
                str.append("天了，今日签到还可获得");
                str.append(result.getSignin_score());
                str.append("个积分哟,签到后分享还有机会额外获赠5个积分，快签到吧~~O(∩_∩)O~");
                signToast.setText(str.toString());
            } else {
                str.append("/(ㄒoㄒ)/~~so sorry 亲，今日已签到，明日请早~");
                signToast.setText(str.toString());
                sign_btn.setBackgroundResource(R.drawable.sign_invalid);
                sign_btn.setClickable(false);
                sign_btn.setText("已签到，明天再来吧~");
            }
        }
    }

    /**
     * Submits today's sign-in for the logged-in user's yhzcm in the background; the result carries
     * either an error text or the new totals.
     */
    class sign extends AsyncTask<String, String, Sign> {
        @Override
        protected Sign doInBackground(String... arg0) {
            ShareService service = ShareService.getService();
            return service.sign(application.getLoginUser().yhzcm);
        }

        @Override
        protected void onPostExecute(Sign result) {
            progressDialog.hide();
            // A non-blank info string is taken as a failure message: it is toasted and the views
            // stay as they were, so the button remains clickable for another try.
            if (StringUtil.hasText(result.getInfo())) {
                toast(result.getInfo());
            } else {
                StringBuffer total_score = new StringBuffer();
                total_score.append(result.getU_total_score());
                total_score.append("分");
                user_score.setText(total_score.toString());

                StringBuffer str = new StringBuffer();
                str.append("/(ㄒoㄒ)/~~so sorry 亲，今日已签到，明日请早~");
                signToast.setText(str.toString());

                // Same disabled state as the already-signed branch of load, so the user cannot
                // sign again from this screen.
                sign_btn.setBackgroundResource(R.drawable.sign_invalid);
                sign_btn.setClickable(false);
                sign_btn.setText("已签到，明天再来吧~");

                // Not cancelable, so one of the two buttons must be chosen: the first only closes
                // the dialog, the second closes it and opens the share sheet with a fixed
                // promotional text.
                final AlertDialog dlg = new AlertDialog.Builder(SignActivity.this).create();
                dlg.setCancelable(false);
                exit(dlg,
                        new StringBuffer("恭喜你获得")
                                .append(result.getSignin_score())
                                .append("分。亲，每日同平台第一次分享可获赠5个积分哟 ~多平台分享多积分，你懂的~")
                                .toString(),
                        "放弃积分", "确定并分享",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.cancel();
                            }
                        },
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dlg.cancel();
                                CommunalView.share(
                                        SignActivity.this,
                                        "有了“金税通网络发票查验”君，爸爸妈妈再也不用担心我收到假发票了！一秒辨别发票真伪：【http://www.invoice-app.example/app/download.htm】"
                                );
                            }
                        },
                        true
                );
            }
        }
    }
}

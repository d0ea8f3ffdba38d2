/*
 * Registers a new user. init reads the "register_check" code and loads the security-question list
 * on a background thread. Tapping the question field opens a picker that shows the chosen name and
 * stores its id in the view's tag. save checks the form, copies it into the shared UUser and
 * starts the register task. On success the returned user is saved locally and a non-cancelable
 * dialog opens; its confirm button closes the dialog and calls skip, which uses the code to choose
 * the next screen.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.model.USecQuestions;
import com.solreto.dzsj_nsr.model.UUser;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.service.UserQuestionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * activity  新用户注册;
 */
public class RegisterActivity extends BaseActivity {
    private EditText phone, pass, repeatPass,referrer,questionText;//注册手机，密码，重复密码，推荐人，密保答案
    private TextView question;//密保问题
    private String phone_text, pass_text, repeatPass_text;//注册手机，密码，重复密码,
    private UUser user;/**注册过程中信息存储*/
    private SPUserService us;/**用户信息本地缓存**/
    private ProgressDialogUtil pgd;

    /**
     * 密保问题记录
     */
    private static USecQuestions uqs;

    /**
     * These codes are matched against check in skip. A code that matches none of the cases, such
     * as 6 or 7, goes to the plain MainActivity branch.
     */
    private final int lemi_check = 1;//主页中乐米界面进入
    private final int history_check = 2;//主页中历史界面进入
    private final int more_check = 3;//主页中更多操作界面进入
    private final int feedback_check = 4;//意见反馈界面进入
    private final int capture_check = 5;//扫描界面进入

    private final int input_check = 8;

    private final int sign = 9;

    /**
     * Defaults to 0 when the extra is missing, and skip treats that as the default case.
     */
    private int check;//确认注册界面从哪个界面跳转过来
    private Intent intent;//跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
        setListener();
    }

    /**
     * 初始化
     */
    public void init() {
        intent = getIntent();
        check = intent.getIntExtra("register_check", 0);
        us = new SPUserService(this);
        pgd = new ProgressDialogUtil(this);
        phone = (EditText) findViewById(R.id.phone_register);
        pass = (EditText) findViewById(R.id.pass_register);
        repeatPass = (EditText) findViewById(R.id.repeatPass_register);

        question = (TextView) findViewById(R.id.question_register);
        questionText = (EditText) findViewById(R.id.questionText_register);
        referrer = (EditText) findViewById(R.id.referrer);

        // Starts with an empty question holder so the click handler has an object to query before
        // the background load finishes.
        uqs = new USecQuestions();
        user = new UUser();

        if (isNetworkAvailable()) {
            // The load runs on a plain Thread, and its result only replaces uqs; nothing updates
            // the screen when it arrives.
            new Thread(uqsRun).start();
        } else {
            toast("网络请求失败，请检查您的网络设置.");
        }


    }

    //密保问题加载
    Runnable uqsRun = new Runnable() {
        @Override
        public void run() {
            UserQuestionService service = UserQuestionService.getService();
            uqs = service.query();
        }
    };

    /**
     * 按钮设置监听
     */
    public void setListener() {
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // If the list has not arrived yet, a cancelable progress dialog is shown and
                    // another load is started, so the user has to tap again to get the picker.
                    if (uqs.getListcode() == null || uqs.getListcode().length < 0) {
                        pgd.setMsg("正在加载......");
                        pgd.setCanselable(true);
                        pgd.show();
                        new Thread(uqsRun).start();
                    } else {
                        CommunalView cv = new CommunalView() {
                            @Override
                            public void typedialogOnclick(String typename, String typeid) {
                                // The picker shows the question name and stores its id in the tag;
                                // save later reads that tag as the s_code.
                                question.setText(typename);
                                //密保问题id
                                question.setTag(typeid);
                            }
                        };
                        cv.typedialog(RegisterActivity.this, uqs.getListName(), uqs.getListcode());
                    }
                } else {
                    toast("网络请求失败，请检查您的网络设置.");
                }

            }
        });
        findViewById(R.id.register_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { save(); }
        });
    }

    /**
     * 跳转页面
     */
    private void skip() {
        // Closes this screen, then opens the next one based on check: 1, 2 and 3 open MainActivity
        // with the same value as "main_check"; 4 opens feedback with "back"=1; 5 opens capture; 8
        // opens the check screen; 9 opens sign-in; anything else opens MainActivity.
        finish();
        switch (check) {
            case lemi_check:
                startActivity(new Intent(this, MainActivity.class).putExtra("main_check", 1));
                break;
            case history_check:
                startActivity(new Intent(this, MainActivity.class).putExtra("main_check", 2));
                break;
            case more_check:
                startActivity(new Intent(this, MainActivity.class).putExtra("main_check", 3));
                break;
            case feedback_check:
                startActivity(new Intent(this, UOpinionActivity.class).putExtra("back", 1));
                break;
            case capture_check:
                startActivity(new Intent(this, CaptureActivity.class));
                break;
            case input_check:
                startActivity(new Intent(this, CheckActivity.class));
                break;
            case sign:
                startActivity(new Intent(this, SignActivity.class));
                break;
            default:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * 提交注册
     */
    private void save() {
        // Stores the current inputs in fields so the checks and the UUser setters use the same
        // values.
        phone_text = phone.getText().toString();
        pass_text = pass.getText().toString();
        repeatPass_text = repeatPass.getText().toString();

        // Only the length is checked, and it must be exactly 11 characters; a 10-character entry
        // is rejected.
        if (!StringUtil.hasText(phone_text) || phone_text.length() != 11) {
            toast("请正确输入电话号码!");
            phone.requestFocus();
        } else if (!StringUtil.hasText(question.getText().toString())) {
            toast("请选择密保问题!");
            question.requestFocus();
        } else if (!StringUtil.hasText(questionText.getText().toString())) {
            toast("请输入密保问题答案!");
            questionText.requestFocus();
        } else if (!StringUtil.hasText(pass_text)) {
            toast("请输入密码!");
            pass.requestFocus();
        } else if (pass_text.length() < 6) {
            toast("密码最少输入6位");
            repeatPass.requestFocus();
        } else if (!StringUtil.hasText(repeatPass_text)) {
            toast("请再次输入密码!");
            repeatPass.requestFocus();
        } else if (!pass_text.equals(repeatPass_text)) {
            toast("两次密码输入不一致!");
            repeatPass.requestFocus();
        } else {

            // Fills the shared UUser field that task.doInBackground sends to register.
            user.setU_mobile_no(phone_text);
            user.setU_pwd(pass_text);
            user.setS_code(question.getTag().toString());
            user.setUs_answer(questionText.getText().toString());
            user.setU_referral(referrer.getText().toString());
            // The network is checked only after the form is valid.
            if (isNetworkAvailable()) {
                pgd.setMsg("正在注册......");
                hideKeyboard();
                pgd.show();
                new task().execute();
            } else {
                toast("网络请求失败，请检查您的网络设置.");
            }

        }
    }


    /**
     * 注册
     */
    private class task extends AsyncTask<String, String, UUser> {
        @Override
        protected UUser doInBackground(String... params) {
            UUserService service = UUserService.getService();
            // The server's reply comes back as a new UUser, and its state decides the outcome in
            // onPostExecute.
            UUser u = service.register(user);
            return u;
        }

        @Override
        protected void onPostExecute(UUser user) {
            pgd.hide();
            if (user.isState()) {
                //保存用户信息至本地
                us.save(user);
                final AlertDialog dlg = new AlertDialog.Builder(RegisterActivity.this).create();
                // The dialog cannot be cancelled, so only its buttons close it. The first listener
                // opens PerfectActivity, the second shares a download message, and only the last
                // one cancels the dialog and calls skip.
                dlg.setCancelable(false);
                exit(dlg, "恭喜您首次注册成功。完善信息可获得更多积分哦~", "完善信息", "确认分享", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //完善信息
                                startActivity(new Intent(getApplicationContext(), PerfectActivity.class));
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //分享
                                CommunalView.share(RegisterActivity.this, "发现又一个神奇的app，“金税通网络发票查验”，一秒辨别发票真假，再也不用跟无良商家斗智斗勇了~。【http://www.app-download.example/app/download.htm】");
                            }
                        }, true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.cancel();
                                skip();
                            }
                        });
            } else {
                customToast(user.getInfo(), false);
            }
        }
    }


    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and the key still goes on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}

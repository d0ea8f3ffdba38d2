/*
 * Drives the login screen through a server handshake. When the user-name field loses focus, the
 * screen asks the server how that account authenticates (YHRZFS), and handlerRespSuccess passes
 * the reply to auth, which stores authType and shows or enables the code row and the login button.
 * The SMS link requests a dynamic code (DTYZM), and only a successful reply starts the countdown.
 * The login button posts YHANDPWD; on success the user is stored in the application and shared
 * preferences, a background UUserService login is started, and loginIntent routes by the
 * "login_check" extra kept in check. The login button starts disabled, so a login is normally only
 * possible after an auth-type reply.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.model.AuthType;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.UserData;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.utils.LogUtils;
import com.solreto.dzsj_nsr.utils.TimeCount;

import java.util.List;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Values compared against check in loginIntent; there, 4, 5, 7, 8 and 9 are matched by these
     * names while 1, 2 and 3 are matched by literal case labels.
     */
    private final int lemi_check = 1, history_check = 2, more_check = 3, feedback_check = 4, capture_check = 5,
            addUopinion = 7, input_check = 8, sign = 9;//一码通、历史记录、更多、我要反馈、拍照、添加意见、录入检查结果、回执

    private final int CLI_ET_PWD_NOYZM = 0x20003;//普通登录（没验证码）
    private final int CLI_YZM = 0x20005;//验证码
    /**
     * Request codes given to post/get and handed back as reqcode to handlerRespSuccess, which uses
     * them to tell the three replies apart.
     */
    public final static int reqcode_login = 100;//登录
    public final static int reqcode_auth_type = 200;//认证方式
    public final static int reqcode_auth_code = 0x12c;//验证码
    private final int WRONG = 0x9999;//错误
    private final int ONLY_GR = 0x8888;//仅个人

    /**
     * Arguments for setBtnEnabled, which picks the button and its state from these codes.
     */
    private final int LOGIN_Y = 0x30011;//登录，可按
    private final int LOGIN_N = 0x30012;//登录，不可按
    private final int SMS_Y = 0x30013;//短信，可按
    private final int SMS_N = 0x30014;//短信，不可按
    /**
     * Holds either -1 or 1; each eye tap flips the sign, and a positive value means the password
     * is shown as plain text.
     */
    private int iEye = -1;

    private EditText edName, edPass, etYzm;
    private ImageButton delete, eye;
    private Button login;
    private TextView register, retrieve, tvSMS;
    private RelativeLayout layout;

    /**
     * The rzfs from the auth-type reply: 1 requires a code, 2 hides the code row, and 3 makes the
     * code optional. It stays 0 until a reply arrives, and login then never sends a code.
     */
    public int authType;
    /**
     * The name most recently queried, so that losing focus again with the same name does not
     * repeat the auth-type request.
     */
    public String userNameChange;
    /**
     * Sent as yhxl; "GR" or "DW", set by the radio buttons.
     */
    private String strYHRZFS = "GR";
    /**
     * Sent as fsfs in the code request; reset to "DX" on every SMS tap.
     */
    private String strDTYZM = "DX";
    private Intent intent;
    /**
     * Set to true by auth for rzfs 1 and to false for 2 and 3.
     */
    private boolean isSMSNecessary = true;

    /**
     * Taken from the "login_check" extra; it defaults to 0, which sends loginIntent to its default
     * branch.
     */
    private int check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run first, because setListener and initData dereference the view fields it
        // fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_old);
        init();
        setListener();
        initData();
    }

    public void init() {
        edName = (EditText) findViewById(R.id.user_name);
        edPass = (EditText) findViewById(R.id.et_psd);
        delete = (ImageButton) findViewById(R.id.img_delete);
        eye = (ImageButton) findViewById(R.id.img_eye);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        layout = (RelativeLayout) findViewById(R.id.lyt_yzm);
        tvSMS = (TextView) findViewById(R.id.tv_yzm_sms);
        login = (Button) findViewById(R.id.btn_login);
        register = (TextView) findViewById(R.id.login_register);
        retrieve = (TextView) findViewById(R.id.retrieve_login);
    }

    public void setListener() {
        intent = new Intent(this, MainActivity.class);
        register.setOnClickListener(this);
        retrieve.setOnClickListener(this);
        login.setOnClickListener(this);
        delete.setOnClickListener(this);
        eye.setOnClickListener(this);
        tvSMS.setOnClickListener(this);
        edName.setOnFocusChangeListener(this);
    }

    public void initData() {
        retrieve.setVisibility(View.INVISIBLE);
        check = getIntent().getIntExtra("login_check", 0);
        ((RadioButton) findViewById(R.id.rbtn_gr)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.rbtn_dw)).setOnCheckedChangeListener(this);
        // Prefills the name saved under "yhzcm" after the last successful login and puts the
        // cursor at the end.
        if (!TextUtils.isEmpty(sharedUtils.readString("yhzcm"))) {
            edName.setText(sharedUtils.readString("yhzcm"));
            edName.setSelection(edName.length());
        }

        // Login stays disabled until an auth-type reply passes through auth, which enables it for
        // rzfs 1, 2 or 3.
        login.setTextColor(getResources().getColor(android.R.color.darker_gray));
        login.setEnabled(false);
        // Counts down 60000 ms in 1000 ms ticks on tvSMS; it is only started once the code request
        // succeeds.
        timeCount = new TimeCount(mContext, 60000L, 1000L, tvSMS);
        tvSMS.setEnabled(false);
        tvSMS.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }

    /**
     * 获取用户认证类型
     */
    public void authType() {
        String userName = edName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            toast("请输入用户名");
        } else {
            RequestParams params = new RequestParams();
            JSONObject object = new JSONObject();
            object.put("yhzcm", userName);
            // Each request has the same shape: interfaceKey names the server operation and
            // condition carries the JSON fields, for example {"yhzcm":"abc"}.
            params.put("interfaceKey", "YHRZFS");
            params.put("condition", JSON.toJSONString(object));
            // The reply comes back to handlerRespSuccess under reqcode_auth_type.
            post("interface/nsr/query",
                    params, BaseRespData.class, reqcode_auth_type, true,
                    "正在获取认证方式");
        }
    }

    /**
     * 获得短信验证码
     */
    public void getAuthCode() {
        String userName = edName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            toast("请输入用户名");
        } else {
            RequestParams params = new RequestParams();
            JSONObject object = new JSONObject();
            object.put("yhzcm", userName);
            // Sends the current user type and delivery mode; unlike the other two calls, this
            // request uses GET.
            object.put("yhxl", strYHRZFS);
            object.put("fsfs", strDTYZM);
            params.put("interfaceKey", "DTYZM");
            params.put("condition", JSON.toJSONString(object));
            get("interface/nsr/query", params,
                    BaseRespData.class, reqcode_auth_code, true, "正在获取验证码");
        }
    }

    /**
     * 登录
     */
    public void login() {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        String userName = edName.getText().toString().trim();
        String userPass = edPass.getText().toString().trim();
        String code = etYzm.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            toast("请输入用户名");
        } else if (TextUtils.isEmpty(userPass)) {
            toast("请输入密码");
        } else {
            // Code rules by authType: for 1, an empty code shows a toast and returns before any
            // request; for 3, a code is added only if one was typed; for any other value, yzm is
            // never sent.
            if (authType == 1) {
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                object.put("yzm", code);
            } else if (authType == 3) {
                if (!TextUtils.isEmpty(code)) {
                    object.put("yzm", code);
                }
            }
            object.put("yhzcm", userName);
            object.put("yhkl", userPass);
            object.put("yhxl", strYHRZFS);
            // The fixed operation type "DL" sent with every login request.
            object.put("cztype", "DL");
            params.put("interfaceKey", "YHANDPWD");
            params.put("condition", JSON.toJSONString(object));
            post("interface/nsr/query", params,
                    BaseRespData.class, reqcode_login, true, "正在登录");
        }
    }

    @Override
    protected void handlerRespSuccess(int reqcode, BaseRespData data) {
        super.handlerRespSuccess(reqcode, data);
        if (reqcode == reqcode_login) {
            // The result is parsed as an array and only the first element is used, so an empty
            // array would throw IndexOutOfBoundsException here.
            List<UserData> list = JSON.parseArray(data.result.toString(), UserData.class);
            UserData user = list.get(0);
            // The user fields yhid and yhzcm come from the top-level response rather than from the
            // parsed element.
            user.yhid = data.yhid;
            user.yhxl = strYHRZFS;
            user.yhzcm = data.yhzcm;

            application.setUser(user);
            // Saved so that initData can prefill the name and so that yhid is available on the
            // next launch.
            sharedUtils.writeString("yhzcm", data.yhzcm);
            sharedUtils.writeString("yhid", data.yhid);
            // Read on the UI thread into final locals so the anonymous Runnable can capture them.
            final String name = edName.getText().toString().trim(), pwd = edPass.getText().toString().trim();
            // Runs on its own thread so the UI is not blocked; navigation does not wait for it to
            // finish.
            new Thread(new Runnable() { public void run() { UUserService.getService().login(name, pwd, true); } }).start();
            LogUtils.LOGE(TAG, application.getLoginUser().djxh + "-->>>" + application.getLoginUser().xm);
            loginIntent();
        } else if (reqcode == reqcode_auth_type) {
            // Records the queried name so that onFocusChange skips a repeat query for the same
            // name.
            userNameChange = edName.getText().toString().trim();
            List<AuthType> list = JSON.parseArray(data.result.toString(), AuthType.class);
            // Only the first entry's rzfs decides the mode.
            auth(list.get(0).rzfs);
        } else if (reqcode == reqcode_auth_code) {
            // The countdown starts only after the server confirms the code was sent.
            timeCount.start();
        }
    }

    public void auth(int rzfs) {
        // authType is stored for any value, but a value outside 1 to 3 changes no views and leaves
        // login as it was.
        authType = rzfs;
        switch (rzfs) {
            case 1:
                // In mode 1 the SMS link is active and the code row is shown; login then rejects
                // an empty code.
                tvSMS.setEnabled(true);
                tvSMS.setTextColor(getResources().getColor(android.R.color.white));
                isSMSNecessary = true;
                layout.setVisibility(View.VISIBLE);
                login.setEnabled(true);
                login.setTextColor(getResources().getColor(android.R.color.white));
                toast("动态验证登录方式");
                break;
            case 2:
                // In mode 2 the code row is hidden and the SMS link is left unchanged.
                isSMSNecessary = false;
                layout.setVisibility(View.GONE);
                login.setEnabled(true);
                login.setTextColor(getResources().getColor(android.R.color.white));
                toast("静态验证登录方式");
                break;
            case 3:
                tvSMS.setEnabled(true);
                tvSMS.setTextColor(getResources().getColor(android.R.color.white));
                isSMSNecessary = false;
                layout.setVisibility(View.VISIBLE);
                login.setEnabled(true);
                login.setTextColor(getResources().getColor(android.R.color.white));
                toast("动态或静态验证登录方式");
                break;
        }
    }


    /**
     * 跳转
     */
    public void loginIntent() {
        // For example, check 4 opens UOpinionActivity with back=1, and check 0 (no extra) opens
        // MainActivity with the typed name and status true.
        switch (check) {
            case 1:
                startActivity(new Intent(this, MainActivity.class).putExtra("main_check", 1));
                break;
            case 2:
                startActivity(new Intent(this, MainActivity.class).putExtra("main_check", 2));
                break;
            case 3:
                startActivity(new Intent(this, MainActivity.class).putExtra("main_check", 3));
                break;
            case feedback_check:
                startActivity(new Intent(this, UOpinionActivity.class).putExtra("back", 1));
                break;
            case capture_check:
                startActivity(new Intent(this, CaptureActivity.class));
                break;
            case addUopinion:
                startActivity(new Intent(this, AddUopinionActivity.class).putExtra("back", 0));
                break;
            case input_check:
                startActivity(new Intent(this, CheckActivity.class));
                break;
            case sign:
                startActivity(new Intent(this, SignActivity.class));
                break;
            default:
                startActivity(new Intent(this, MainActivity.class).putExtra("name", edName
                        .getText().toString()).putExtra("status", true));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and, for check 1 or 2, reopens MainActivity with CLEAR_TOP; the
        // key event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (check == 1 || check == 2) {
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Adds nothing to the base behaviour; onKeyDown calls it before starting MainActivity.
        super.finish();
    }

    /**
     * Changes clickability and text colour, not the enabled state, so it works alongside the
     * setEnabled calls in auth and the handler.
     */
    private void setBtnEnabled(int iType) {
        switch (iType) {
            case LOGIN_Y:
                login.setClickable(true);
                login.setTextColor(getResources().getColor(android.R.color.white));
                login.setText(getResources().getString(R.string.login));
                break;
            case LOGIN_N:
                login.setClickable(false);
                login.setTextColor(getResources().getColor(android.R.color.darker_gray));
                login.setText("正在登陆…");
                break;
            case SMS_Y:
                tvSMS.setClickable(true);
                tvSMS.setTextColor(getResources().getColor(android.R.color.white));
                break;
            case SMS_N:
                tvSMS.setClickable(false);
                tvSMS.setTextColor(getResources().getColor(android.R.color.darker_gray));
                break;
        }
    }

    TimeCount timeCount;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:// 删除
                edName.setText("");
                break;
            case R.id.img_eye:// 显示/隐藏密码
                // iEye starts at -1, so the first tap makes it 1 and shows the password.
                iEye = iEye * (-1);

                if (iEye > 0) {
                    edPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.retrieve_login:// 找回密码
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(this, MotifyPwdActivity.class);
                    intent.putExtra("name", edName.getText().toString());
                    startActivity(intent);
                } else {
                    toast("网络请求失败，请检查您的网络设置.");
                }
                break;
            case R.id.login_register:// 注册
                if (isNetworkAvailable()) {
                    toast("敬请期待！");
                } else {
                    toast("网络请求失败，请检查您的网络设置.");
                }
                break;
            case R.id.tv_yzm_sms:// 短信验证
                strDTYZM = "DX";
                if (!isNetworkAvailable()) {
                    toast("网络请求失败，请检查您的网络设置.");
                } else {
                    getAuthCode();
                }
                break;
            case R.id.btn_login:// 登录
                // Restores both controls to clickable, and the login button's normal text, before
                // sending the request.
                setBtnEnabled(LOGIN_Y);// 按钮可按
                setBtnEnabled(SMS_Y);

                login();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Acts only when focus is lost; a query is sent only when the network is available, the
        // name is not empty and the name differs from userNameChange.
        if (!b) {
            if (isNetworkAvailable()) {
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    toast("用户名不能为空！");
                } else {
                    // userNameChange is updated here before the request, and updated again when
                    // the reply arrives.
                    if (!TextUtils.equals(userNameChange, edName.getText().toString().trim())) {
                        userNameChange = edName.getText().toString().trim();
                        authType();
                    }
                }
            } else {
                toast("网络请求失败，请检查您的网络设置.");
            }
        }
    }

    /**
     * 个人or单位
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each radio change also reports the button being unchecked; only the newly checked button
        // is handled.
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.rbtn_gr:
                    strYHRZFS = "GR";
                    break;
                case R.id.rbtn_dw:
                    strYHRZFS = "DW";
                    toast("单位用户相关业务暂未开通，敬请期待！");
                    // Choosing "DW" posts ONLY_GR, which rechecks "GR". That fires this listener
                    // again and sets strYHRZFS back to "GR".
                    handler.sendEmptyMessage(ONLY_GR);
                    break;
            }
        }
    }

    /**
     * Created with no Looper argument during construction on the UI thread, so messages are
     * handled on that thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLI_ET_PWD_NOYZM:
                    etYzm.setEnabled(false);
                    setBtnEnabled(SMS_N);// 不可点击
                    break;
                case WRONG:
                    login.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    login.setEnabled(false);
                    break;
                case ONLY_GR:
                    // Switches the selection back to the individual user type, and also disables
                    // login.
                    RadioButton btnGR = (RadioButton) findViewById(R.id.rbtn_gr);
                    btnGR.setChecked(true);
                    login.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    login.setEnabled(false);
                    // Re-applies the current authType, which enables login again for modes 1 to 3.
                    // If no auth-type reply has arrived yet (authType 0), login stays disabled.
                    auth(authType);
            }
        }
    };
}

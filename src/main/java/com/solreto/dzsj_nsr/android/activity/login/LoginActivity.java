/*
 * Logs a user in against the "interface/nsr/query" service. When the user-name field loses focus,
 * it asks for the authentication type (tag 100), and the answer shows or hides the
 * verification-code row. The code button requests an SMS code (tag 110) and starts a 60-second
 * countdown. The login button posts the credentials (tag 120); the reply is saved to the app and
 * to shared preferences, event 1000 is posted and the screen closes. authType and authQueried are
 * shared by these paths: login is refused while authType is still 0, and authQueried stops
 * repeated queries for the same name.
 */
package com.solreto.dzsj_nsr.android.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.model.AuthTypeData;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.UserData;
import com.solreto.dzsj_nsr.android.utils.SmsCountDownTimer;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.ClearEditText;

import de.greenrobot.event.EventBus;

/**
 * 用户登录
 * @category 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener {
    private ClearEditText userNameEdit, passwordEdit, verificationEdit; //用户名、密码、验证码输入框
    private TextView verificationButton, loginTypeText; //获取验证码、登录类型
    private LinearLayout verificationLayout; //验证码栏
    private Button loginButton; //登录按钮

    private RadioGroup loginTypeGroup;

    /**
     * Stays 0 until the tag-100 reply sets it. Values 1 and 3 show the code row and 2 hides it. In
     * onClick, 1 makes the code mandatory and 3 sends it only when typed.
     */
    int authType = 0; //登录方式
    /**
     * userType is sent as yhxl and stored on the saved user. Only "GR" survives here, because
     * picking the unit option re-checks the personal button. feeType is sent as fsfs with the code
     * request.
     */
    String userType="GR", feeType="DX";
    SmsCountDownTimer countDownTimer;

    /**
     * Set when an auth-type reply arrives. Gaining focus clears it, so leaving the name field
     * after an edit queries again.
     */
    boolean authQueried = false;

    @Override
    protected final void onDataResult(int requestType, BaseRespData resp) {
        super.onDataResult(requestType, resp);
        if(requestType==100) { //认证方式
            authQueried = true;
            // Only the first array element is read; an empty result array makes get(0) throw.
            AuthTypeData res = JSON.parseArray(resp.result.toString(), AuthTypeData.class).get(0);
            authType = res.rzfs;
            // Any value other than 1, 2 or 3 leaves the row's visibility as it was.
            if(authType==1||authType==3) {
                verificationLayout.setVisibility(View.VISIBLE);
            }else if(authType==2){
                verificationLayout.setVisibility(View.GONE);
            }
        }else if(requestType==110) { //验证码
            // 60000 ms countdown drawn on the verification button, started only after the server
            // accepted the code request.
            countDownTimer= new SmsCountDownTimer(context, 60000, verificationButton, 0);
            countDownTimer.start();
        } else if(requestType==120) { //登录
            UserData userData=JSON.parseArray(resp.result.toString(), UserData.class).get(0);
            // yhid and yhzcm come from the response envelope and yhxl from the local selection, so
            // they overwrite whatever the parsed record held.
            userData.yhid=resp.yhid;
            userData.yhxl=userType;
            userData.yhzcm=resp.yhzcm;
            app.saveUserData(userData);
            // Kept in shared preferences as well as in the app-level user data.
            sharedUtils.put("yhzcm",resp.yhzcm);
            sharedUtils.put("yhid",resp.yhid);
            // Posted only after the user data is saved; UpdatePassActivity posts 2000 after
            // clearing it.
            EventBus.getDefault().post(new ValueHolder(1000));
            showToast(resp.msg);
            finish();
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        setTitle("登录");

        userNameEdit = (ClearEditText) findViewById(R.id.edUserName);
        passwordEdit = (ClearEditText) findViewById(R.id.edUserPass);
        verificationEdit = (ClearEditText) findViewById(R.id.edUserVerification);
        verificationButton = (TextView) findViewById(R.id.tvVerification);
        loginTypeText = (TextView) findViewById(R.id.tvLoginType);
        loginButton = (Button) findViewById(R.id.loginBtn);
        verificationLayout = (LinearLayout) findViewById(R.id.ll_verification);
        loginTypeGroup = (RadioGroup) findViewById(R.id.radioGroup);

        loginButton.setOnClickListener(this);
        verificationButton.setOnClickListener(this);
        loginTypeText.setOnClickListener(this);
        loginTypeGroup.setOnCheckedChangeListener(this);
        userNameEdit.setOnFocusChangeListener(this);
    }

    @Override
    protected final void handleResponse(int requestType, BaseRespData resp) {
        // For tag 100 this clears authQueried, so the next time the name field loses focus the
        // query runs again.
        super.handleResponse(requestType, resp);
        if(requestType==100){ //认证方式
            authQueried = false;
            userNameEdit.setFocusable(true);
        }
    }

    @Override
    protected final void initData() {
        super.initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Only initView runs; initData would do nothing beyond super anyway.
        initView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rbtn_gr:
                userType="GR";
                break;
            case R.id.rbtn_dw:
                // The unit option is rejected: a notice shows and the personal button is
                // re-checked, which calls this listener again with rbtn_gr and keeps userType
                // "GR".
                showToast("单位用户相关业务暂未开通，敬请期待！");
                ((RadioButton)findViewById(R.id.rbtn_gr)).setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The whole switch is skipped when isFastClick returns true, so a rapid second tap does
        // nothing.
        if (!MyApplication.isFastClick())
        switch (v.getId()) {
            case R.id.loginBtn: //登录
                if (authType == 0) {
                    showToast("请先获取登录方式");
                    return;
                }

                JSONObject p = new JSONObject();
                String name = userNameEdit.getText().toString().trim();
                String pass = passwordEdit.getText().toString().trim();
                String code = verificationEdit.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    showToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    showToast("请输入密码");
                    return;
                }

                // Checks run in order: auth type known, name, password, then the code for type 1.
                // The first failure shows a toast and returns before anything is sent.
                if (authType == 1) { //动态验证码登录
                    if (TextUtils.isEmpty(code)) {
                        showToast("请输入验证码");
                        return;
                    }
                    p.put("yzm", code);
                }else if(authType == 3 && !TextUtils.isEmpty(code))
                    p.put("yzm", code);

                p.put("yhzcm", name);
                // Password goes out Base64-encoded using the platform default charset.
                // Base64.DEFAULT ends the text with a newline, so "abc" becomes "YWJj\n".
                p.put("yhkl", Base64.encodeToString(pass.getBytes(), Base64.DEFAULT));
                p.put("yhxl", userType);
                p.put("cztype", "DL");

                // Tag 120 routes the reply to the login branch of onDataResult.
                postWithTag("interface/nsr/query", "YHANDPWD", p, BaseRespData.class, 120, "正在登录");
                break;
            case R.id.tvVerification: //获取验证码
                String userName=userNameEdit.getText().toString().trim();
                if(TextUtils.isEmpty(userName)) {
                    showToast("请输入用户名");
                    return;
                }

                JSONObject param = new JSONObject();
                param.put("yhzcm", userName);
                param.put("yhxl", userType);
                param.put("fsfs", feeType);
                // Tag 110 routes the reply to the countdown branch; this request is sent by GET,
                // not POST.
                getWithTag("interface/nsr/query", "DTYZM", param, BaseRespData.class, 110, true, "正在获取验证码");
                break;

            case R.id.tvLoginType: break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //根据用户名获取认证类型
        if (hasFocus) authQueried = false; //用户名可能被修改，离开时重新获取
        // Runs only on focus loss with no reply yet. An empty name shows a toast and sends
        // nothing, so authType keeps its old value.
        if (!hasFocus&&!authQueried) {
            String userName=userNameEdit.getText().toString().trim();
            if(TextUtils.isEmpty(userName)) {
                showToast("请输入用户名");
                return;
            }

            JSONObject param = new JSONObject();
            param.put("yhzcm", userName);
            postWithTag("interface/nsr/query","YHRZFS",param, BaseRespData.class, 100, "正在获取认证方式");
        }
    }

}

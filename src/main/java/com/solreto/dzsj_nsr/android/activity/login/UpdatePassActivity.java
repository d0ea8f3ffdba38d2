/*
 * Changes the logged-in user's password. The stored user name is shown, three fields are checked,
 * and the user id with the old and new passwords is posted under tag 100. On success the stored
 * user is cleared, event 2000 is posted, and LoginActivity opens with a login_check extra before
 * this screen closes. onCreate must run initView before initData, because initData writes into the
 * TextView that initView looks up.
 */
package com.solreto.dzsj_nsr.android.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import de.greenrobot.event.EventBus;

/**
 * 修改密码
 * @category 修改密码
 */

public class UpdatePassActivity extends BaseActivity implements View.OnClickListener {

    private TextView userNameText; //用户名
    private EditText oldPassEdit, newPassEdit, confirmPassEdit;
    private Button modifyButton;

    @Override
    protected final void onDataResult(int requestType, BaseRespData resp) {
        super.onDataResult(requestType, resp);
        if(100==requestType) {
            showToast(resp.msg.toString());
            // Cleared before the event and the login screen, so the user has to sign in again with
            // the new password.
            app.clearUserData();
            EventBus.getDefault().post(new ValueHolder(2000));
            startActivity(new Intent(context, LoginActivity.class).putExtra("login_check", 1));
            finish();
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        setTitle("修改密码");

        userNameText = (TextView) findViewById(R.id.tvUserName);
        oldPassEdit = (EditText) findViewById(R.id.edUserOldPass);
        newPassEdit = (EditText) findViewById(R.id.edUserPass);
        confirmPassEdit = (EditText) findViewById(R.id.edUserPass2);
        modifyButton = (Button) findViewById(R.id.btn_modify);

        modifyButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        super.initData();
        // Needs a saved user; getUserData() supplies the registration name shown read-only.
        userNameText.setText(app.getUserData().yhzcm);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (!MyApplication.isFastClick())
        switch (v.getId()) {
            case R.id.btn_modify:

                String oldPass = oldPassEdit.getText().toString().trim();
                String newPass = newPassEdit.getText().toString().trim();
                String confirmPass = confirmPassEdit.getText().toString().trim();

                // Checks run in order: old, new, confirmation, then equality. The first failure
                // shows its toast and returns.
                if (TextUtils.isEmpty(oldPass)) {
                    showToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPass)) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPass)) {
                    showToast("请再次输入新密码");
                    return;
                }
                // Compares trimmed text, so "abc " and "abc" match, while "abc" and "abd" stop
                // here.
                if (!TextUtils.equals(newPass, confirmPass)) {
                    showToast("两次新密码输入不一致！");
                    return;
                }

                JSONObject p = new JSONObject();
                p.put("yhid", app.getUserData().yhid);
                // Unlike the login request, both passwords are sent as typed after trimming, with
                // no Base64 step.
                p.put("oldpwd", oldPass);
                p.put("newpwd", newPass);
                // Tag 100 is the one onDataResult handles.
                postWithTag("interface/nsr/query", "YHDLMMXG", p, BaseRespData.class, 100,  "正在修改密码");
                break;
        }
    }
}

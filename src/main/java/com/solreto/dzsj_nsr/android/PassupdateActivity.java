/*
 * Changes the logged-in user's password. sava checks the three fields in a fixed order, then
 * starts a background task that calls UUserService.updatePassword with the user's yhzcm and the
 * old and new passwords. When the result state equals the SUCCESS code, the locally saved user is
 * deleted, this screen closes and the login screen opens. Otherwise the server's message is shown.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * activity  修改密码;
 */
public class PassupdateActivity extends BaseActivity {

    private EditText oldPassword, newPassword, repeatPass;

    private ProgressDialogUtil pgd;//加载框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; requesting one
        // afterwards throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_passupdate);
        setTitle("修改密码");
        oldPassword = (EditText) findViewById(R.id.question_passupdate);
        newPassword = (EditText) findViewById(R.id.pass_passupdate);
        repeatPass = (EditText) findViewById(R.id.repeatPass_passupdate);
        pgd = new ProgressDialogUtil(this, "正在修改......");
        findViewById(R.id.passupdate_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { sava(); }
        });
    }


    /**
     * 提交
     */
    private void sava() {
        // The first failing check shows its message and stops. For example, a new password "12345"
        // typed the same in both boxes fails at the length check before the boxes are compared.
        if (!StringUtil.hasText(oldPassword.getText().toString())) {
            toast("请输入原密码");
        } else if (!StringUtil.hasText(newPassword.getText().toString())) {
            toast("请输入新密码");
        } else if (newPassword.getText().toString().length() < 6) {
            toast("密码最少输入6位");
        } else if (!StringUtil.hasText(repeatPass.getText().toString())) {
            toast("请再次输入新密码");
        } else if (!repeatPass.getText().toString().equals(newPassword.getText().toString())) {
            toast("两次输入的密码不一致");
        } else if (isNetworkAvailable()) {
            pgd.show();
            new task().execute();
        } else {
            toast("网络请求失败，请检查您的网络设置.");
        }
    }


    /**
     * 修改密码
     */
    private class task extends AsyncTask<String, String, Result> {

        @Override
        protected Result doInBackground(String... params) {
            UUserService service = UUserService.getService();

            // The text is read when the task runs, not when the button was pressed.
            return service.updatePassword(application.getLoginUser().yhzcm, oldPassword.getText().toString(), newPassword.getText().toString());
        }

        @Override
        protected void onPostExecute(Result result) {
            pgd.hide();
            // Success is decided by comparing the numeric state with the SUCCESS code; any other
            // value takes the error branch and shows result.getInfo().
            if (result.getState() == InterFace.Result.SUCCESS.ecode) {
                toast("修改密码成功");
                //同时删除本地相对应的用户信息
                SPUserService server = new SPUserService(PassupdateActivity.this);
                server.delete();
                finish();
                startActivity(new Intent(PassupdateActivity.this, LoginActivity.class));
            } else {
                customToast(result.getInfo(),false);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and the key still goes on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

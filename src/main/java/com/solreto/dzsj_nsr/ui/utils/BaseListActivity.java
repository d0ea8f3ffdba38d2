/*
 * Base list activity that, on creation, runs ActivityUtil.hideTitleBar and setScreenVertical, adds
 * itself through MyApplication.addActivity, and builds a session service, resources and a progress
 * dialog. Login state and the current user are read through SPUserService. logoutToast and
 * logoutSystemToast both fill a dialog through exit. Confirming the first runs logout, which calls
 * the remote log-out in a background task, then deletes the stored user, finishes this activity
 * and opens MainActivity. Confirming the second calls the application's exit.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornenix.android.ui.ActivityUtil;
import com.solreto.dzsj_nsr.application.MyApplication;
import com.solreto.dzsj_nsr.android.MainActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.model.User;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.service.UUserService;

public class BaseListActivity extends com.nornenix.android.ui.BaseListActivity {

    ProgressDialogUtil pgd;
    SPUserService server;
    Resources resources;

    @Override
    protected void setView(int layoutID) {
        super.setView(layoutID);
    }

    /**
     * Empty override, so title bar events do nothing unless a subclass overrides this.
     */
    @Override
    protected void HandleTitleBarEvent(int event) {

    }

    /**
     * pgd and server are created here, so logout, islogin and getLoginUser all need onCreate to
     * have run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.hideTitleBar(this);
        ActivityUtil.setScreenVertical(this);
        MyApplication.getInstance().addActivity(this);
        server = new SPUserService(this);
        resources = getResources();
        pgd = new ProgressDialogUtil(this,"正在加载......");
    }

    /**
     * Same login check as islogin, mapped to the logout or login string resource.
     */
    public String isUserName()
    {
        if (server.isUser()) {
            return resources.getString(R.string.logout);
        } else {
            return resources.getString(R.string.login);
        }

    }

    public User getLoginUser() {
        return server.query();
    }

    public boolean islogin()
    {
        return server.isUser();
    }


    public void logout()
    {
        // Only the message is set here; onPostExecute hides the dialog after the remote call
        // returns.
        pgd.setMsg("正在退出......");
        new logoutUser().execute();
    }

    class logoutUser extends AsyncTask<String, String, Result> {

        @Override
        protected Result doInBackground(String... params) {
            UUserService service = UUserService.getService();
            // Runs off the UI thread and sends the stored user's getYhzcm value; the returned
            // Result is handed to onPostExecute.
            return service.logOut(getLoginUser().getYhzcm());
        }

        @Override
        protected void onPostExecute(Result result) {
            // The Result is not inspected, so the local user is deleted and MainActivity is
            // started whatever the server answered.
            pgd.hide();
            SPUserService ss = new SPUserService(BaseListActivity.this);
            ss.delete();
            BaseListActivity.this.finish();
            BaseListActivity.this.startActivity(new Intent(BaseListActivity.this, MainActivity.class));
        }

    }

    /**
     * Fills a caller-created dialog with the activity_exit layout and returns that same dialog;
     * the listeners must dismiss it themselves.
     */
    public AlertDialog exit(AlertDialog dlg,
                            String title, String cannelText, String confirmText,
                            View.OnClickListener cannelListener,
                            View.OnClickListener confirmlListener

    ) {
        // The dialog is shown before its window content is replaced, and only then are the title,
        // cancel and confirm views looked up in the new layout.
        dlg.show();
        Window window = dlg.getWindow();
        // 注意：必须在window.setContentView之前
        window.setContentView(R.layout.activity_exit);

        TextView tilte = (TextView) window.findViewById(R.id.exit_title);
        tilte.setText(title);

        Button cannel = (Button) window.findViewById(R.id.cannel);
        cannel.setText(cannelText);
        Button confirm = (Button) window.findViewById(R.id.confirm);
        confirm.setText(confirmText);

        cannel.setOnClickListener(cannelListener);
        confirm.setOnClickListener(confirmlListener);

        return dlg;
    }

    /**
     * When falg is true the smile drawable is shown, otherwise the fail drawable; the long toast
     * sits at the bottom with an 80-pixel vertical offset.
     */
    protected void customToast(String msg, boolean falg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.toast);
        ImageView image = (ImageView) layout.findViewById(R.id.image_toast);

        if (falg) {
            image.setBackgroundResource(R.drawable.smile);
        } else {
            image.setBackgroundResource(R.drawable.fail);
        }

        tv.setText(msg);
        Toast toast = new Toast(this);

        toast.setGravity(Gravity.BOTTOM, 0, 80);

        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);
        toast.show();
    }

    //显示退出之前的提示框
    public void logoutToast() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();

        exit(dlg, "确定要退出登录!", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                // The dialog is cancelled first, and then the background log-out starts.
                logout();
            }
        });
    }

    //弹出退出程序的确认对话框
    public void logoutSystemToast() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();// 创建提示框

        exit(dlg, "你确定要退出程序吗?", "取消", "退出程序", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出整个应用程序
                MyApplication.getInstance().exit();
            }
        });
    }

}

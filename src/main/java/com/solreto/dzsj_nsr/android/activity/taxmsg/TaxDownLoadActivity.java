/*
 * Produces a personal income tax payment certificate for the period passed in the intent. initData
 * loads matching tax rows into the list (tag 100). The add button, when rows exist and no
 * certificate has been requested, posts a request carrying a new request number (tag 110). On
 * success that number is saved in shared preferences and a 10-second countdown starts on the
 * download button. The download button fetches the file by the stored number, and onBytesResult
 * saves it as a PDF. proveCreated and proveDownloaded stop each step from repeating.
 */
package com.solreto.dzsj_nsr.android.activity.taxmsg;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.ProveAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.ProveData;
import com.solreto.dzsj_nsr.android.model.TaxLeftData;
import com.solreto.dzsj_nsr.android.utils.FileStorage;
import com.solreto.dzsj_nsr.android.utils.SmsCountDownTimer;

import java.util.List;

/**
 * 个人所得税完税证明下载
 * @category 个税证明
 */

public class TaxDownLoadActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    private ListView listView;
    private ProveAdapter proveAdapter;
    private TextView addProveButton, downloadProveButton;
    /**
     * proveCreated is set by a successful tag-110 reply and blocks a second request;
     * proveDownloaded is set once the bytes are saved.
     */
    public boolean proveCreated = false, proveDownloaded = false;

    SmsCountDownTimer countDownTimer;
    TaxLeftData taxInfo;
    /**
     * startTime and endTime come from the intent; they are sent as skssqq and skssqz and used in
     * the saved file name. proveNo is rebuilt on each request.
     */
    String startTime, endTime, proveNo;

    /**
     * Shown by both back and up navigation while the download button's label differs from "证明下载";
     * each dialog button passes this activity to its listener.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前证书正在制作中")
                .setPositiveButton("退出", new DownloadCancelListener(this))
                .setNegativeButton("取消", new DownloadConfirmListener(this))
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_down_load);
        initView();
        initData();
    }

    @Override
    protected final void onIntResult(int requestType) {
        super.onIntResult(requestType);
        // Tag 120 is also the tag for which onBytesResult saves a file.
        if (requestType == 120)
            showToast("完税证明制作中，请稍候");
    }

    @Override
    protected final void onDataResult(int requestType, BaseRespData resp) {
        super.onDataResult(requestType, resp);
        if (100 == requestType) {
            // Replaces the list contents; the adapter's count later decides whether the add button
            // may send a request.
            List<ProveData> list = JSON.parseArray(resp.result.toString(), ProveData.class);
            proveAdapter.setData(list);

        } else if (110 == requestType) {
            // Download reads the request number from shared preferences under "onlyCode", not from
            // proveNo.
            sharedUtils.put("onlyCode", proveNo);
            //下载按钮开始倒计时
            countDownTimer = new SmsCountDownTimer(context, 10000, downloadProveButton, 1);
            countDownTimer.start();
            showToast(resp.msg);
            proveCreated = true;
            // Only changes the colour; the button stays clickable, and proveCreated is what blocks
            // a repeat.
            addProveButton.setBackgroundColor(getResources().getColor(R.color.gary));

        }
    }

    @Override
    protected final void onBytesResult(int requestType, byte[] resp) {
        super.onBytesResult(requestType, resp);
        if (requestType == 120) {
            //保存文件
            FileStorage.saveFile(context, resp, "完税证明_" + startTime + "_" + endTime + "_" + System.currentTimeMillis(), "pdf");
            proveDownloaded = true;
        }
    }


    @Override
    protected final void initView() {
        super.initView();
        setTitle("个人所得税完税证明");

        Intent intent = getIntent();
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // Must be present, because initData and the add request read swjgDm and swjgjc from it.
        taxInfo = (TaxLeftData) intent.getSerializableExtra("data");

        listView = (ListView) findViewById(R.id.listview);
        addProveButton = (TextView) findViewById(R.id.add_prove_btn);
        downloadProveButton = (TextView) findViewById(R.id.download_prove_btn);

        addProveButton.setOnClickListener(this);
        downloadProveButton.setOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);

        proveAdapter = new ProveAdapter(context);
        listView.setAdapter(proveAdapter);

        // Must come after setOnClickListener, which makes the view clickable again.
        downloadProveButton.setClickable(false);
    }

    @Override
    public final void initData() {
        // Does not call super.initData. swjgDm is sent twice, as kjjgfwdm and as swjgdm, and tag
        // 100 routes the reply to onDataResult.
        JSONObject p = new JSONObject();
        p.put("djxh", app.getUserData().djxh);
        p.put("sfzjlx", app.getUserData().zjzlDm);
        p.put("sfzjhm", app.getUserData().zjhm);
        p.put("xm", app.getUserData().xm);
        p.put("skssqq", startTime);
        p.put("skssqz", endTime);
        p.put("kjjgfwdm", taxInfo.swjgDm);
        p.put("kjjgfwmc", taxInfo.swjgjc);
        p.put("lyxt", "MO");
        p.put("swjgdm", taxInfo.swjgDm);
        postWithTag("interface/nsr/query", "VITCOZRRMXCX", p, BaseRespData.class, 100, "正在获取");
    }

    @Override
    public void onBackPressed() {
        // The dialog appears whenever the trimmed label is not exactly "证明下载"; otherwise the
        // screen just closes.
        if (!TextUtils.equals("证明下载", downloadProveButton.getText().toString().trim()))
            showExitDialog();
        else
            finish();
    }

    @Override
    public void onClick(View v) {
        if (!MyApplication.isFastClick())
        switch (v.getId()) {
            case R.id.add_prove_btn: //生成证书申请
                // A count of 0 means no matching tax rows were found, so no request is sent.
                if (proveAdapter.getCount() != 0) {
                    if (!proveCreated) {
                        // Request number: "MO", then the current milliseconds, then "00000"; 123
                        // ms gives "MO12300000".
                        proveNo = String.format("MO%s00000", System.currentTimeMillis());
                        JSONObject p = new JSONObject();
                        p.put("djxh", app.getUserData().djxh);
                        p.put("sfzjlx", app.getUserData().zjzlDm);
                        p.put("sfzjhm", app.getUserData().zjhm);
                        p.put("xm", app.getUserData().xm);
                        p.put("skssqq", startTime);
                        p.put("skssqz", endTime);
                        p.put("wszsqbh", proveNo);
                        p.put("kjjgfwdm", taxInfo.swjgDm);
                        p.put("kjjgfwmc", taxInfo.swjgjc);
                        p.put("lyxt", "MO");
                        p.put("swjgdm", taxInfo.swjgDm);
                        postWithTag("interface/nsr/query", "VITCOZRRPZSQ", p, BaseRespData.class, 110, "正在制作完税证明");
                    } else {
                        showToast("证明制作成功，请点击[证明下载]");
                    }
                } else {
                    showToast("未查到匹配的纳税明细");
                }
                break;
            case R.id.download_prove_btn: //下载pdf
                if (!proveDownloaded) {
                    JSONObject par = new JSONObject();
                    // Uses the number saved after the last successful request.
                    par.put("wszsqbh", sharedUtils.get("onlyCode"));
                    par.put("lyxt", "MO");
                    getWithCallbackTag("file/fileDownload", "VITCOZRRPZXZ", par,"正在下载");
                } else {
                    showToast("证明已下载完成，请点击[已下载]进行查看");
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tax_download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_tax_download:
                startActivity(new Intent(context, DownLoadpdfActivity.class));
                break;
        }
        // Returns false after starting the downloaded-files screen.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Same check as onBackPressed; returns true whether or not the dialog is shown.
        if (!TextUtils.equals("证明下载", downloadProveButton.getText().toString().trim()))
            showExitDialog();
        else
            finish();
        return true;
    }
}

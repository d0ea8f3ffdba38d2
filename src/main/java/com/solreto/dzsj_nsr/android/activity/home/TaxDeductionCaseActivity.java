/*
 * Queries payment records for a date range and two type codes, and lists them with rows that share
 * a voucher number (dzsphm) merged. initData builds the CXKKXX request from startDate, endDate,
 * caseType and tradingType, and sends it at startup and again after a confirmed query dialog.
 * onDataResult parses the response twice: the first copy is merged by filter for display, and the
 * second is kept as it arrived. Tapping a merged row collects that voucher's rows from the second
 * copy and opens the details screen with them. The dialog clears the criteria, and the spinners
 * and date picker fill them in again before the confirm button checks them.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxCaseAdapter;
import com.solreto.dzsj_nsr.android.adapter.TaxCaseListAdapter;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.KkxxListData;
import com.solreto.dzsj_nsr.android.model.TaxCaseData;
import com.solreto.dzsj_nsr.android.utils.CommonUtils;
import com.solreto.dzsj_nsr.android.utils.DateUtils;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.view.DatePickCallback;
import com.solreto.dzsj_nsr.android.view.DatePickerDialog;
import com.solreto.dzsj_nsr.android.view.DateType;
import com.solreto.dzsj_nsr.android.view.refresh.OnLoadMoreListener;
import com.solreto.dzsj_nsr.android.view.refresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaxDeductionCaseActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, DatePickCallback, OnLoadMoreListener {
    PullToRefreshListView listView;
    private LinearLayout queryLayout;
    TaxCaseListAdapter adapter;
    /**
     * The dates start as the current year's bounds set in initView, and the dialog clears them.
     * tradingType is sent as cxlx.
     */
    String startDate, endDate,tradingType="";
    Spinner queryTypeSpinner, tradingTypeSpinner;
    TextView startTimeView, endTimeView;
    com.solreto.dzsj_nsr.android.view.DatePickerDialog datePicker;
    /**
     * filter overwrites sjje on caseList's objects with merged sums, so caseListCopy is parsed
     * separately to keep each row's own amount.
     */
    KkxxListData caseList, caseListCopy;
    Button sureButton, cancelButton;
    /**
     * Request tag shared by initData and onDataResult; a response carrying any other tag is
     * ignored.
     */
    public static int queryCode = 100;
    Dialog queryDialog;

    @Override
    protected void onDataResult(int tag, BaseRespData baseRespData) {
        super.onDataResult(tag, baseRespData);
        if (tag == queryCode) {
            caseList = JSON.parseObject(baseRespData.result, KkxxListData.class);
            caseListCopy = JSON.parseObject(baseRespData.result, KkxxListData.class);
            adapter.setData(filter(caseList.KkxxList));
        }
    }
    /**
     * Sent as jklx; empty until the dialog's tradingTypeSpinner sets it.
     */
    String caseType="";
    // 合并重复凭证号，累加实缴金额
    private List<TaxCaseData> filter(List<TaxCaseData> list) {

        // For each row, every row in the working copy list2 with the same dzsphm is removed and
        // its sjje added. The row is emitted once the scan reaches the last index. Example for
        // [A:10, A:5, B:3]: i=0 removes both A rows and emits A with 15.00, i=1 finds no A left
        // and emits nothing, and i=2 empties list2, where size-1 and j are both -1, so B is
        // emitted with 3.00. Output keeps first-occurrence order, null dzsphm values group
        // together, empty input gives an empty list, and a null sjje throws.
        List<TaxCaseData> t = new ArrayList<>();
        List<TaxCaseData> list2 = new ArrayList<>();
        list2.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            double price = 0;
            boolean isFind = false;
            for (int j = 0; j < list2.size(); j++) {
                if (TextUtils.equals(list.get(i).dzsphm, list2.get(j).dzsphm)) {
                    price += Double.parseDouble(list2.get(j).sjje);
                    list2.remove(j);
                    j--;
                    isFind = true;
                }
                if ((list2.size() - 1 == j) && isFind) {
                    // The emitted object is the original element, so its sjje is replaced in
                    // place.
                    TaxCaseData info = list.get(i);
                    info.sjje = CommonUtils.toTwoDecimals(price).toString();
                    t.add(info);
                }
            }
        }
        return t;
    }

    @Override
    public void onDateSelected(Date date, int type) {
        // Type 1 is the start date and type 2 the end date, matching the codes passed to
        // datePicker.show. The value stored is the formatted text read back from the view.
        if (type == 1) {
            startTimeView.setText(DateUtils.formatDate(date));
            startDate = startTimeView.getText().toString().trim();
        } else if (type == 2) {
            endTimeView.setText(DateUtils.formatDate(date));
            endDate = endTimeView.getText().toString().trim();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("缴款情况");
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        queryLayout = (LinearLayout) findViewById(R.id.ll_query);

        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        // Load-more is turned off, and onRefresh only stops the indicator, so the list changes
        // only through initData.
        listView.setLoadMoreEnabled(false);
        queryLayout.setOnClickListener(this);

        adapter = new TaxCaseListAdapter(context);
        listView.setAdapter(adapter);

        datePicker = new DatePickerDialog(context, DateType.YEAR_MONTH_DAY);
        datePicker.setCallback(this);

        // These defaults let the first initData call query the whole current year.
        startDate = DateUtils.formatDayString(DateUtils.startOfYear());
        endDate = DateUtils.formatDayString(DateUtils.endOfYear());
    }

    @Override
    protected void initData() {
        super.initData();

        // Uses the current field values, so the criteria must be set before this is called.
        JSONObject params = new JSONObject();

        JSONObject csmap = new JSONObject();
        csmap.put("gwssswjg", "25001012100");
        csmap.put("swjgdm", "25001010000");
        csmap.put("gdslxdm", "2");

        JSONObject kkxxcxform = new JSONObject();
        kkxxcxform.put("jklx", caseType);
        kkxxcxform.put("nsrmc", "示例纳税人");
        kkxxcxform.put("nsrsbh", "500100000000000");
        kkxxcxform.put("jyrqq", startDate);
        kkxxcxform.put("jyrqz", endDate);
        kkxxcxform.put("cxlx", tradingType);

        params.put("djxh", "10000000000000000001");
        params.put("sessionMap", csmap);
        params.put("kkxxcxForm", kkxxcxform);

        requestWithDefaultTag("interface/nsr/query", "CXKKXX", params, BaseRespData.class, queryCode);
    }

    @Override
    public void onRefresh() {
        // Only hides the refresh indicator; no request is sent.
        listView.setRefreshing(false);
    }

    @Override
    public void onDatePickerCancel() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_query:
                // A new dialog and new spinner adapters are built on every open, replacing the
                // view references held in the fields.
                queryDialog = new Dialog(context, R.style.DefaultDialog);
                queryDialog.setCancelable(true);
                queryDialog.setCanceledOnTouchOutside(true);
                queryDialog.setContentView(R.layout.dialog_tax_case);

                queryTypeSpinner=(Spinner)queryDialog.findViewById(R.id.query_type_spinner);
                tradingTypeSpinner=(Spinner)queryDialog.findViewById(R.id.trading_type_spinner);
                startTimeView=(TextView)queryDialog.findViewById(R.id.tv_taxcaseStartTime);
                endTimeView=(TextView)queryDialog.findViewById(R.id.tv_taxcaseEndTime);
                sureButton=(Button)queryDialog.findViewById(R.id.btn_dialog_sure);
                cancelButton=(Button)queryDialog.findViewById(R.id.btn_dialog_cancel);

                startTimeView.setOnClickListener(this);
                endTimeView.setOnClickListener(this);
                tradingTypeSpinner.setOnItemSelectedListener(this);
                queryTypeSpinner.setOnItemSelectedListener(this);
                sureButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);

                // The criteria are cleared, so both dates must be picked again before confirm is
                // accepted.
                startDate = "";
                endDate = "";
                caseType = "";
                tradingType="";
                // This local array hides the tradingType field until the end of this case; the
                // field was already reset above.
                String[] tradingType = getResources().getStringArray(R.array.trading_type);
                List<String> list1=new ArrayList<String>();
                for(int i=0;i<tradingType.length;i++) {
                    list1.add(tradingType[i]);
                }

                TaxCaseAdapter adapter1=new TaxCaseAdapter(context);
                adapter1.setData(list1);
                tradingTypeSpinner.setAdapter(adapter1);

                String[] queryType = getResources().getStringArray(R.array.query_type);
                List<String> list=new ArrayList<String>();
                for(int i=0;i<queryType.length;i++) {
                    list.add(queryType[i]);
                }

                TaxCaseAdapter adapter2=new TaxCaseAdapter(context);
                adapter2.setData(list);
                queryTypeSpinner.setAdapter(adapter2);


                CommonUtils.fitDialogToScreen(queryDialog, context);
                queryDialog.show();
                break;

            case R.id.btn_dialog_sure:
                // Each failed check shows a toast and breaks, so the dialog stays open.
                if(TextUtils.isEmpty(startDate) ){
                    showToast("请选择交易日期起");
                    break;
                }
                if(TextUtils.isEmpty(endDate) ){
                    showToast("请选择交易日期止");
                    break;
                }
                // Any result other than -1 is rejected.
                if (DateUtils.compareDateStrings(startDate, endDate) != -1) {
                    showToast("交易日期止必须大于交易日期起");
                    break;
                }
                initData();
                // 查询后继续执行关闭对话框
            case R.id.btn_dialog_cancel:
                queryDialog.dismiss();
                break;

            case R.id.tv_taxcaseStartTime:
                // Codes 1 and 2 come back as the type in onDateSelected.
                datePicker.show(startTimeView, 1, new Date());
                break;

            case R.id.tv_taxcaseEndTime:
                datePicker.show(endTimeView, 2, new Date());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_deduction_case);
        initView();
        initData();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Collects every raw row from caseListCopy whose dzsphm matches the tapped merged row, so
        // the details screen sees each payment with its own sjje rather than the sum.
        List<TaxCaseData> temp=new ArrayList<>();
        for (int i = 0; i < caseListCopy.KkxxList.size(); i++) {
            if (TextUtils.equals(((TaxCaseData)adapter.getItem(position)).dzsphm, caseListCopy.KkxxList.get(i).dzsphm)) {
                String tag = BaseActivity.tag;
                String sjje = caseListCopy.KkxxList.get(i).sjje;
                TagUtils.log();
                temp.add(caseListCopy.KkxxList.get(i));
            }
        }
        startActivity(new Intent(context,TaxDeductionCaseDetailsActivity.class).putExtra("list",(Serializable) temp));

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // queryTypeSpinner's position sets tradingType (sent as cxlx) and tradingTypeSpinner's
        // sets caseType (sent as jklx). Positions without a case leave the value unchanged.
        if(parent==queryTypeSpinner){
            switch (position) {
                case 0:
                    tradingType = "0";
                    break;
                case 1:
                    tradingType = "1";
                    break;
                case 2:
                    tradingType = "2";
                    break;
            }
        }else if(parent==tradingTypeSpinner){
            switch (position) {
                case 0:
                    caseType = "0";
                    break;
                case 1:
                    caseType = "1";
                    break;
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

/*
 * Shows the details of one deduction row passed in the "data" extra. Its tax item, category and
 * attribute codes are turned into captions using three code lists that are also passed as extras.
 * initView reads the extras and finds the views, and initData then fills them, so the two must run
 * in that order.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.model.DzssfxxData;
import com.solreto.dzsj_nsr.android.model.SfxyyhData;

import java.util.List;

public class TaxDeductionDetailsActivity extends BaseActivity {
    private TextView zspmView, zsxmView, startTimeView, endTimeView,
            payLimitView, payableView, paidView, paidLateFeeView, lateFeeView, payDateView, sksxView;

    List<SfxyyhData> zspmList, zsxmList, sksxList;

    DzssfxxData data;

    @Override
    protected void initView() {
        super.initView();
        setTitle("扣款详情");
        zspmList = (List<SfxyyhData>) getIntent().getSerializableExtra("zspmList");
        zsxmList = (List<SfxyyhData>) getIntent().getSerializableExtra("zsxmList");
        sksxList = (List<SfxyyhData>) getIntent().getSerializableExtra("sksxList");
        data = (DzssfxxData) getIntent().getSerializableExtra("data");

        zspmView = (TextView) findViewById(R.id.tv_zspm);
        zsxmView = (TextView) findViewById(R.id.tv_zsxm);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        payLimitView = (TextView) findViewById(R.id.tv_jkqx);
        payableView = (TextView) findViewById(R.id.tv_yzsfje);
        paidView = (TextView) findViewById(R.id.tv_kpje);
        paidLateFeeView = (TextView) findViewById(R.id.tv_kpznj);

        lateFeeView = (TextView) findViewById(R.id.tv_znj);
        payDateView = (TextView) findViewById(R.id.tv_yzfsrq);
        sksxView = (TextView) findViewById(R.id.tv_sfksx);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each code is matched against its list and the first match's caption is shown; with no
        // match the view keeps its layout text. A missing list extra is null and throws here.
        for (int j = 0; j < zspmList.size(); j++) {
            if (TextUtils.equals(data.zspmDm, zspmList.get(j).code)) {
                zspmView.setText(zspmList.get(j).caption);
                break;
            }
        }

        for (int j = 0; j < zsxmList.size(); j++) {
            if (TextUtils.equals(data.zsxmDm, zsxmList.get(j).code)) {
                zsxmView.setText(zsxmList.get(j).caption);
                break;
            }
        }

        for (int j = 0; j < sksxList.size(); j++) {
            if (TextUtils.equals(data.sksxDm, sksxList.get(j).code)) {
                sksxView.setText(sksxList.get(j).caption);
                break;
            }
        }

        startTimeView.setText(data.skssqq);
        endTimeView.setText(data.skssqz);
        payLimitView.setText(data.jkqx);
        try {
            // Keeps the text before the first space. The catch covers a null value and a value
            // made only of spaces, where split returns an empty array; in those cases the raw
            // value is shown.
            payDateView.setText(data.yzfsrq.split(" ")[0]);
        } catch (Exception e) {
            payDateView.setText(data.yzfsrq);
        }

        // Amounts are shown as received with a ¥ prefix and no rounding.
        payableView.setText(String.format("¥%s", data.se));
        paidView.setText(String.format("¥%s", data.kpsfJeExt));
        paidLateFeeView.setText(String.format("¥%s", data.znjLrExt));
        lateFeeView.setText(String.format("¥%s", data.znorJfkorLxExt));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_deduction_details);
        initView();
        initData();
    }
}

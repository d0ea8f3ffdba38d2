package com.solreto.dzsj_nsr.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.http.HttpRequest;
import com.solreto.dzsj_nsr.android.model.LocationData;
import com.solreto.dzsj_nsr.android.model.OfficeDetailsData;
import com.solreto.dzsj_nsr.android.utils.CommonUtils;
import com.solreto.dzsj_nsr.android.utils.TagUtils;
import com.solreto.dzsj_nsr.android.view.ScrolListView;

import java.util.List;

/**
 * 找税务机关 右边
 */
public class TaxRightAdapter extends BaseItemAdapter {
    static final String TAG = TagUtils.getTag(TaxRightAdapter.class);

    /**
     * One dialog per adapter, rebuilt on each showDetailsDialog call.
     */
    final Dialog detailsDialog;
    OfficeAdapter detailsAdapter;
    ImageView officeImageView;

    public TaxRightAdapter(Context context) {
        super(context, R.layout.item_seek_right);
        detailsDialog = new Dialog(context, R.style.DefaultDialog);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        LocationData data = (LocationData) item;
        TextView tvName = (TextView) holder.findViewById(R.id.tv_name);
        TextView tvName2 = (TextView) holder.findViewById(R.id.tv_name2);
        TextView tvPhone = (TextView) holder.findViewById(R.id.tv_phone);
        TextView tvAddress = (TextView) holder.findViewById(R.id.tv_address);
        TextView tvCount = (TextView) holder.findViewById(R.id.tv_ddnum);
        // Without a taxpayer name, the office name takes the main line and the second line is
        // hidden.
        if (TextUtils.isEmpty(data.nsrmc)) {
            tvName2.setVisibility(View.GONE);
            tvName.setText(TextUtils.isEmpty(data.swjgmc) ? "暂无数据" : data.swjgmc);
        } else {
            tvName2.setVisibility(View.VISIBLE);
            tvName.setText(data.nsrmc);
            tvName2.setText(TextUtils.isEmpty(data.swjgmc) ? "暂无数据" : data.swjgmc);
        }
        tvAddress.setText("地址：" + (TextUtils.isEmpty(data.swjgdz) ? "暂无数据" : data.swjgdz));
        tvPhone.setText("电话：" + (TextUtils.isEmpty(data.swjglxdh) ? "暂无数据" : data.swjglxdh));
        holder.findViewById(R.id.btn_navi).setOnClickListener(new MapNavigateListener(this, data));
        holder.findViewById(R.id.btn_call).setOnClickListener(new TaxOfficeCallListener(this, data));

        // 智能办税服务厅显示等候数和已办理数，点击查看详情
        if (TextUtils.equals("Y", data.bsfwtbz) && TextUtils.equals("Y", data.znbsfwtbz)) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setOnClickListener(new TaxOfficeClickListener(this, data));
            if (data.dhs == null) {
                // Cleared first so a recycled row does not show another office's counts while the
                // query runs.
                tvCount.setText("");
                JSONObject params = new JSONObject();
                params.put("swjgDm", data.swjgDm);
                // Counts are fetched only while dhs is null; once set, the cached values are
                // shown.
                HttpRequest.getWithContext(context, "interface/nsr/query", "QUERYYBSANDDBS", params,
                        new OfficeQueueCallback(this, data, tvCount));
            } else {
                tvCount.setText("当前等候:" + data.dhs + "   已办理数:" + data.bls);
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Details are fetched by office code, and the callback opens the dialog.
     */
    final void loadOfficeDetails(String swjgDm) {
        JSONObject params = new JSONObject();
        params.put("swjgDm", swjgDm);
        HttpRequest.getWithContext(context, "interface/nsr/query", "QUERYZHXX", params,
                new OfficeDetailsCallback(this, swjgDm));
    }

    /**
     * Unlike the other queries, this request is not tied to the context.
     */
    final void loadOfficeImage(String swjgDm) {
        JSONObject params = new JSONObject();
        params.put("swjgDm", swjgDm);
        HttpRequest.get("file/fileDownload", "QUERYDTTP", params, new TaxMapImageCallback(this));
    }

    /**
     * A new adapter is created on each call; officeImageView is the view the image result goes
     * into.
     */
    final void showDetailsDialog(String swjgDm, List<OfficeDetailsData> detailsDatas) {
        detailsDialog.setCancelable(true);
        detailsDialog.setCanceledOnTouchOutside(true);
        detailsDialog.setContentView(R.layout.dialog_tax_details);
        ScrolListView listView = (ScrolListView) detailsDialog.findViewById(R.id.listview);
        officeImageView = (ImageView) detailsDialog.findViewById(R.id.iv_office_img);
        TextView swjgjcView = (TextView) detailsDialog.findViewById(R.id.tv_swjgjc);
        detailsAdapter = new OfficeAdapter(context);
        detailsAdapter.addData(detailsDatas);
        listView.setAdapter(detailsAdapter);
        listView.setFocusable(false);
        // With an empty list, the heading keeps its layout text.
        if (detailsDatas.size() != 0) {
            swjgjcView.setText(detailsDatas.get(0).swjgjc);
        }
        detailsDialog.findViewById(R.id.iv_refresh).setOnClickListener(new HideAndRefreshListener(this, swjgDm));
        CommonUtils.fitDialogToScreen(detailsDialog, context);
        detailsDialog.show();
    }
}

/*
 * Response handler for an office-details request tied to one swjgDm. It shows a progress message
 * on start when the adapter's context is a BaseActivity, and hides it again on success, finish and
 * failure. On success it parses the result JSON array into OfficeDetailsData items. Those items
 * either refill the list of the details dialog, if it is already open, or open that dialog. Then
 * the office image is requested again for the same swjgDm.
 */
package com.solreto.dzsj_nsr.android.adapter;

import com.alibaba.fastjson.JSON;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.http.ResponseCallback;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.OfficeDetailsData;

import java.util.List;

final class OfficeDetailsCallback implements ResponseCallback {
    final TaxRightAdapter adapter;
    private final String swjgDm;

    OfficeDetailsCallback(TaxRightAdapter adapter, String swjgDm) {
        this.adapter = adapter;
        this.swjgDm = swjgDm;
    }

    @Override
    public final void onStart() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).showProgress("正在获取办税厅详情");
        }
    }

    @Override
    public final void onSuccess(BaseRespData respData) {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }

        List<OfficeDetailsData> detailsDatas = JSON.parseArray(
                respData.result.toString(), OfficeDetailsData.class);

        // An open dialog is refilled in place, and clearing a non-empty list first keeps the
        // previous office's rows from staying in front of the new ones.
        if (adapter.detailsDialog.isShowing()) {
            if (adapter.detailsAdapter.getCount() != 0) {
                adapter.detailsAdapter.clearData();
            }
            adapter.detailsAdapter.addData(detailsDatas);
        } else {
            adapter.showDetailsDialog(swjgDm, detailsDatas);
        }
        adapter.loadOfficeImage(swjgDm);
    }

    @Override
    public final void onFinish() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
    }

    @Override
    public final void onFailure() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
    }
}

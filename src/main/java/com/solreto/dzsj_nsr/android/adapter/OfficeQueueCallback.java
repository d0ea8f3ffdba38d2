/*
 * Response handler for the waiting-queue request of one office. On success it parses the result
 * JSON array into OfficeData and copies the first entry's swordrownum, bls and dhs onto the shared
 * LocationData. It then writes the waiting and handled counts into the given TextView. An empty
 * list or a failed request hides that TextView instead, and start and finish do nothing.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solreto.dzsj_nsr.android.http.ResponseCallback;
import com.solreto.dzsj_nsr.android.model.BaseRespData;
import com.solreto.dzsj_nsr.android.model.LocationData;
import com.solreto.dzsj_nsr.android.model.OfficeData;
import com.solreto.dzsj_nsr.android.utils.TagUtils;

import java.util.List;

/**
 * 当前等候人数的回调
 */
final class OfficeQueueCallback implements ResponseCallback {

    final TaxRightAdapter adapter;
    private final LocationData data;
    private final TextView countView;

    OfficeQueueCallback(TaxRightAdapter adapter, LocationData data, TextView countView) {
        this.adapter = adapter;
        this.data = data;
        this.countView = countView;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(BaseRespData respData) {
        String tag = TaxRightAdapter.TAG;
        new StringBuilder(String.valueOf(respData.result)).toString();
        TagUtils.log();

        List<OfficeData> officeList = JSON.parseArray(
                respData.result.toString(), OfficeData.class);
        // Only the first entry is read. If the server returns three offices, the other two are
        // ignored.
        if (officeList.size() != 0) {
            data.swordrownum = officeList.get(0).swordrownum;
            data.bls = officeList.get(0).bls;
            data.dhs = officeList.get(0).dhs;
            countView.setText("当前等候:" + data.dhs + "   已办理数:" + data.bls);
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onFailure() {
        countView.setVisibility(View.GONE);
    }
}

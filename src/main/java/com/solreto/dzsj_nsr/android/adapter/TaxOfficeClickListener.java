/*
 * Click handler that ignores fast repeat taps and otherwise asks the adapter to load office
 * details for the clicked LocationData's swjgDm. This is the same call HideAndRefreshListener
 * makes.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.view.View;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.model.LocationData;

final class TaxOfficeClickListener implements View.OnClickListener {
    final TaxRightAdapter adapter;
    private final LocationData data;

    TaxOfficeClickListener(TaxRightAdapter adapter, LocationData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (MyApplication.isFastDoubleClick()) {
            return;
        }

        // 加载该税务机关的办税厅详情
        adapter.loadOfficeDetails(data.swjgDm);
    }
}

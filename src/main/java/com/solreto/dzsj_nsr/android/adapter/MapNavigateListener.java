/*
 * Click handler that starts navigation to one stored LocationData through NaviLauncher. It passes
 * the adapter's context and the longitude and latitude values read from the application's shared
 * settings.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.view.View;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.model.LocationData;
import com.solreto.dzsj_nsr.android.utils.NaviLauncher;

final class MapNavigateListener implements View.OnClickListener {
    final TaxRightAdapter adapter;
    private final LocationData data;

    MapNavigateListener(TaxRightAdapter adapter, LocationData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // When isFastDoubleClick reports a fast repeat tap, the click is dropped, so one quick
        // double tap starts only one navigation.
        if (MyApplication.isFastDoubleClick()) {
            return;
        }

        NaviLauncher.navigate(adapter.context, data,
                adapter.app.sharedUtils.getValue("longitude"),
                adapter.app.sharedUtils.getValue("latitude"));
    }
}

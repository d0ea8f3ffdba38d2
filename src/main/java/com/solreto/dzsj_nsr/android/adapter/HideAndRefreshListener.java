package com.solreto.dzsj_nsr.android.adapter;

import android.view.View;

final class HideAndRefreshListener implements View.OnClickListener {
    final TaxRightAdapter adapter;
    private final String name;

    HideAndRefreshListener(TaxRightAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        adapter.officeImageView.setVisibility(View.GONE);
        adapter.loadOfficeImage(name);
        adapter.loadOfficeDetails(name);
    }
}

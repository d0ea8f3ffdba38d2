/*
 * Click handler that hides the adapter's office image view, then asks the TaxRightAdapter to load
 * the office image and the office details again for its stored swjgDm.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.view.View;

final class HideAndRefreshListener implements View.OnClickListener {
    final TaxRightAdapter adapter;
    private final String swjgDm;

    HideAndRefreshListener(TaxRightAdapter adapter, String swjgDm) {
        this.adapter = adapter;
        this.swjgDm = swjgDm;
    }

    @Override
    public final void onClick(View view) {
        adapter.officeImageView.setVisibility(View.GONE);
        adapter.loadOfficeImage(swjgDm);
        adapter.loadOfficeDetails(swjgDm);
    }
}

/*
 * Click handler that hides the map fragment's office image, then reloads that image and queries
 * office details, both for the selected location's swjgDm.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.view.View;

final class MapClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    MapClickListener(MapFragment fragment) {
        mapFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        mapFragment.officeImageView.setVisibility(View.GONE);
        mapFragment.loadOfficeImage(mapFragment.selectedLocation.swjgDm);
        mapFragment.queryOfficeDetails(mapFragment.selectedLocation.swjgDm);
    }
}

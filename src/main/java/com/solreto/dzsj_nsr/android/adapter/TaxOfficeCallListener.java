/*
 * Click handler for an office's phone action. After dropping fast repeat taps, it opens the dialer
 * prefilled with the swjglxdh number, or shows an application toast when that number is null or
 * empty.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.model.LocationData;

final class TaxOfficeCallListener implements View.OnClickListener {
    final TaxRightAdapter adapter;
    private final LocationData data;

    TaxOfficeCallListener(TaxRightAdapter adapter, LocationData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        if (MyApplication.isFastDoubleClick()) {
            return;
        }

        if (!TextUtils.isEmpty(data.swjglxdh)) { // 拨打电话

            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.swjglxdh));
            // The adapter holds a plain Context. Starting an activity from a non-Activity context
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else { // 暂无该税务机关联系电话
            adapter.app.showToast("抱歉，暂无该税务机关的联系电话！");
        }
    }
}

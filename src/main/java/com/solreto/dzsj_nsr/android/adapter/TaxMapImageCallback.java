package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.view.View;

import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.http.BinaryCallback;
import com.solreto.dzsj_nsr.android.utils.FileStorage;

final class TaxMapImageCallback implements BinaryCallback {
    final TaxRightAdapter adapter;

    TaxMapImageCallback(TaxRightAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onFailure() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
            ((BaseActivity) adapter.context).showToast("获取办税大厅图片失败");
        }
    }

    @Override
    public final void onSuccess(byte[] bytes) {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
        Context context = adapter.context;

        // 保存图片
        String filename = System.currentTimeMillis() + "";
        String path = FileStorage.saveBytes(bytes, filename, "jpg");

        // HideAndRefreshListener sets this view to GONE before a reload. It becomes visible again
        // here, after the bytes have been saved and a path is known.
        adapter.officeImageView.setVisibility(View.VISIBLE);
        adapter.app.imageLoader.displayImage(
                String.format("file://%s", path), adapter.officeImageView);
    }

    @Override
    public final void onStart() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).showProgress("正在获取办税厅详情");
        }
    }

    @Override
    public final void onFinish() {
        if (adapter.context instanceof BaseActivity) {
            ((BaseActivity) adapter.context).hideProgress();
        }
    }
}

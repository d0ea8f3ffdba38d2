/*
 * Binds each SeekTaxLeftData to an item_seek_left row, where its swjgjc text fills the single
 * tv_swjgjc view.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.SeekTaxLeftData;

/**
 * 找税务机关 左边
 */
public class SeekTaxLeftAdapter extends QuickAdapter<SeekTaxLeftData> {

	public SeekTaxLeftAdapter(Context context) {
		super(context, R.layout.item_seek_left);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, SeekTaxLeftData item) {
		TextView tvSWJGJC = helper.getView(R.id.tv_swjgjc);
		tvSWJGJC.setText(item.swjgjc);
	}
}

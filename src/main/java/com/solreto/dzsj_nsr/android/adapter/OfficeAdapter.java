/*
 * Binds OfficeDetailsData to five labels of an office queue row: business category, average
 * waiting and handling times, current queue length and open window count.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.OfficeDetailsData;

public class OfficeAdapter extends BaseItemAdapter {

	public OfficeAdapter(Context context) {
		super(context, R.layout.listitem_office);
	}

	@Override
	protected final void bindView(ViewHolder holder, Object item) {
		OfficeDetailsData data=(OfficeDetailsData) item;
		TextView tv_ywflmc = (TextView) holder.findViewById(R.id.tv_ywflmc);
		TextView tv_dhsj = (TextView) holder.findViewById(R.id.tv_dhsj);
		TextView tv_blsj = (TextView) holder.findViewById(R.id.tv_blsj);
		TextView tv_dqdhs = (TextView) holder.findViewById(R.id.tv_dqdhs);
		TextView tv_kfcks = (TextView) holder.findViewById(R.id.tv_kfcks);

		tv_ywflmc.setText("业务分类名称:" + data.ywflmc);
		tv_dhsj.setText("平均等候时间:" + data.dhsj);
		tv_blsj.setText("平均办理时间:" + data.blsj);
		// An empty or null dqdhs or kfcks shows 0 instead; for example, dqdhs "5" gives 当前等候数:5人,
		// while null gives 当前等候数:0人.
		if (!TextUtils.isEmpty(data.dqdhs)) {
			tv_dqdhs.setText(String.format("当前等候数:%s人", data.dqdhs));
		} else {
			tv_dqdhs.setText("当前等候数:0人");
		}
		if (!TextUtils.isEmpty(data.kfcks)) {
			tv_kfcks.setText(String.format("开发窗口数:%s个", data.kfcks));
		} else {
			tv_kfcks.setText("开发窗口数:0个");
		}
	}

}

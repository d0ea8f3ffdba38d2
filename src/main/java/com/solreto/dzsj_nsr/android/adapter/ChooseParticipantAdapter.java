package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;

import com.solreto.dzsj_nsr.model.Function;

import java.util.List;

/**
 * 名称/内容两列的选择列表，与涉税信息详情同样显示
 */
public class ChooseParticipantAdapter extends ListTaxInfoAdapter {

	/**
	 * Reuses the tax-info detail rows with its fixed display settings.
	 */
	public ChooseParticipantAdapter(Context context, List<Function> mlist) {
		super(context, mlist, 0, false, "info");
	}
}

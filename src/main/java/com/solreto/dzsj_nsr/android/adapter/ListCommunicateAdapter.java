package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;

import com.solreto.dzsj_nsr.model.Function;

import java.util.List;

/**
 * 图标功能列表(我要沟通、网上申报、网上缴税)，与涉税信息的功能格同样显示
 */
public class ListCommunicateAdapter extends GridHomeRecommendedAdapter {

	/**
	 * Shows the icon grid in TAX_ACTIVITY mode.
	 */
	public ListCommunicateAdapter(Context context, List<Function> mlist) {
		super(context, mlist, TAX_ACTIVITY);
	}
}

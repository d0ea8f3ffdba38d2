package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;

import com.solreto.dzsj_nsr.model.MessageInfo;
import com.solreto.dzsj_nsr.model.SystemMessage;

import java.util.ArrayList;

/**
 * 系统消息列表, 行同消息列表
 */
public class SystemMessageListAdapter extends ListMessageAdapter {

	public SystemMessageListAdapter(ArrayList<SystemMessage> list, Context context) {
		// The items are copied, so later changes to the caller's list are not shown.
		super(context, new ArrayList<MessageInfo>(list));
	}
}

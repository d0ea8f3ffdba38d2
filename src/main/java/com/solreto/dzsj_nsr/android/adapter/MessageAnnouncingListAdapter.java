/*
 * Shows each NoticeData as a messageannouncinglist_item row, with its tzzy text as the message
 * name and its cjsj time, formatted to the minute by DateUtils.formatMinute, as the message time.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.NoticeData;
import com.solreto.dzsj_nsr.android.utils.DateUtils;

public class MessageAnnouncingListAdapter extends QuickAdapter<NoticeData>{

	public MessageAnnouncingListAdapter(Context context) {
		super(context, R.layout.messageannouncinglist_item);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, NoticeData item) {
		TextView tvMessageName = helper.getView(R.id.tv_messagename);
		TextView tvMessageTime = helper.getView(R.id.tv_messagetime);
		tvMessageName.setText(item.tzzy);
		tvMessageTime.setText(DateUtils.formatMinute(item.cjsj.time));
	}
}

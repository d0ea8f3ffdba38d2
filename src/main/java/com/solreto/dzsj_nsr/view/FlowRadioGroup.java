package com.solreto.dzsj_nsr.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solreto.dzsj_nsr.android.view.OnCheckedIdChangeListener;

/**
 * 可换行的单选组(同新版本的 FlowRadioGroup), 回调带上本组
 */
public class FlowRadioGroup extends com.solreto.dzsj_nsr.android.view.FlowRadioGroup {

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
		setOnCheckedIdChangeListener(new OnCheckedIdChangeListener() {
			@Override
			public void onCheckedIdChanged(int checkedId) {
				listener.onCheckedChanged(FlowRadioGroup.this, checkedId);
			}
		});
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(FlowRadioGroup group, int checkedId);
	}
}

/*
 * Inflates the message page and, every time its view is created, shows a toast saying the current
 * user has no messages.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseFragment;

public class MessageFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		showToast("当前用户没有消息");
		return view;
	}

}

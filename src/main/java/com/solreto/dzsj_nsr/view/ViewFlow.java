package com.solreto.dzsj_nsr.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可左右滑动切换的视图
 */
public class ViewFlow extends FrameLayout {

	public ViewFlow(Context context) {
		super(context);
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}

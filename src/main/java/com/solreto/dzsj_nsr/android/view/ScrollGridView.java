/*
 * A GridView measured against a huge height limit, so it reports its full content height instead
 * of scrolling.
 */
package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可自适应高度的GridView
 */
public class ScrollGridView extends GridView {

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two fits the MeasureSpec's 30 size bits, giving 536870911 as the AT_MOST
        // limit.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}

/*
 * A ListView measured against a huge height limit, so it reports its full content height instead
 * of scrolling.
 */
package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可自适应高度的ListView
 */
public class ScrolListView extends ListView {

    public ScrolListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size within a MeasureSpec's 30 size bits; AT_MOST lets every
        // row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

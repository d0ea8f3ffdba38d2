package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>
 * This set of layout parameters defaults the width and the height of the
 * children to {@link #WRAP_CONTENT} when they are not specified in the XML
 * file. Otherwise, this class use the value read from the XML file.
 * </p>
 *
 * @see android.R.styleable#LinearLayout_Layout layout_width layout_height
 */
public class FlowRadioGroup$LayoutParams extends LinearLayout.LayoutParams {
	public FlowRadioGroup$LayoutParams() {
		super(WRAP_CONTENT, WRAP_CONTENT);
	}

	public FlowRadioGroup$LayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	@Override
	protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

		if (a.hasValue(widthAttr)) {
			width = a.getLayoutDimension(widthAttr, "layout_width");
		} else {
			width = WRAP_CONTENT;
		}

		if (a.hasValue(heightAttr)) {
			height = a.getLayoutDimension(heightAttr, "layout_height");
		} else {
			height = WRAP_CONTENT;
		}
	}
}

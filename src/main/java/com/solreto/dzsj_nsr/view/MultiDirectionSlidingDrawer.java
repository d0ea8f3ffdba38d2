package com.solreto.dzsj_nsr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自上而下展开的抽屉: 点击把手(android:handle)开合内容(android:content)
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";
	private final int handleId, contentId;
	private View content;
	private OnDrawerOpenListener openListener;
	private OnDrawerCloseListener closeListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		handleId = attrs.getAttributeResourceValue(ANDROID, "handle", 0);
		contentId = attrs.getAttributeResourceValue(ANDROID, "content", 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = findViewById(contentId);
		content.setVisibility(GONE);
		findViewById(handleId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (content.getVisibility() == VISIBLE) {
					close();
				} else {
					content.setVisibility(VISIBLE);
					if (openListener != null) openListener.onDrawerOpened();
				}
			}
		});
	}

	public void close() {
		content.setVisibility(GONE);
		if (closeListener != null) closeListener.onDrawerClosed();
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		closeListener = listener;
	}

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}
}

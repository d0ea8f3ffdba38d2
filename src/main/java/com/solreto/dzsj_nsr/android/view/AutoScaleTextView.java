package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

/**
 * Text view that auto adjusts text size to fit within the view.
 *
 */
public class AutoScaleTextView extends TextView {
	// Minimum text size for this text view
	private float minSize;

	private Paint paint = new Paint();
	private float maxSize;

	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyle, 0);
		minSize = a.getDimension(0, 10); // 默认最小字体10
		a.recycle();

		// Store the original size
		maxSize = getTextSize();
	}

	private void fitTextToWidth(String text, int width) {
		if (width <= 0 || text == null || text.length() == 0) {
			return;
		}

		// Get the supposed width available after applying padding
		int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();

		paint.set(this.getPaint());

		// Search between the minimum and the original size, which stay as they are for the next text
		float low = minSize, high = maxSize;
		while (high - low > 0.5f) {
			float mid = (high + low) / 2f;
			paint.setTextSize(mid);
			if (paint.measureText(text) >= availableWidth) {
				high = mid; // Text does not fit, decrease TextSize
			} else {
				low = mid; // Text fits. Increase TextSize
			}
		}

		// Apply the largest size found to fit
		setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Auto-adjust text size to fit a new width
		if (w != oldw) {
			fitTextToWidth(getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		// Auto-adjust text size to fit a new content
		fitTextToWidth(text.toString(), this.getWidth());
	}
}

/*
 * An AppCompat edit text that shows a hint-coloured clear icon at its right edge while it is
 * focused and holds text, and empties the field when that icon is tapped. It registers itself as
 * its own touch, focus and text listener. It keeps a caller's touch and focus listeners in fields
 * and calls them after its own handling.
 */
package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solreto.dzsj_nsr.android.R;

/**
 * 带清除的编辑文本控件
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener{
	private Drawable clearDrawable;
	private OnFocusChangeListener focusChangeListener;
	private OnTouchListener touchListener;

	public ClearEditText(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);

		// 获取右边的清除图标
		Drawable d = ContextCompat.getDrawable(context, R.drawable.graydelete);
		// Wrap the drawable so that it can be tinted pre Lollipop
		d = DrawableCompat.wrap(d);

		// Set the color (from the hint text color)
		int hintColor = getCurrentHintTextColor(); // 提示文字颜色

		DrawableCompat.setTint(d, hintColor);
		clearDrawable = d;

		int height = clearDrawable.getIntrinsicHeight();
		// setCompoundDrawables draws with the bounds already on the drawable, so they must be set
		// before the icon is shown.
		clearDrawable.setBounds(0, 0, height, height); // 宽度为高度的正方形
		setClearVisible(false); // 默认是隐藏的
		// super is used because the overrides below only store a caller's listener, which would
		// leave this view unregistered.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 隐藏或显示清除的drawable
	 */
	private void setClearVisible(boolean visible){
		clearDrawable.setVisible(visible, false);
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after){

	}

	@Override
	public void afterTextChanged(Editable s){

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus){
		if(hasFocus){
			setClearVisible(getText().length() > 0);
		} else{
			setClearVisible(false);
		}
		if(focusChangeListener != null){
			focusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter){
		if(isFocused()){
			setClearVisible(text.length() > 0);
		}
	}

	/**
	 * 用于监听清除图标的点击事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event){
		// A touch is on the icon when x lies within the icon's width left of the right padding;
		// e.g. width 400, padding 16, icon 48 means x above 336.
		int x = (int) event.getX();
		// 判断触摸点是否在水平范围内
		if(clearDrawable.isVisible() && x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()){
			// 获取点击事件的类型
			if(event.getAction() == MotionEvent.ACTION_UP){ // 抬起
				// Clearing waits for ACTION_UP; setText("") then reaches onTextChanged, which
				// hides the icon while focused.
				setError(null);
				setText("");
			}
			// Returning true for every event in the icon area consumes the gesture, so the
			// caller's touch listener never sees it.
			return true;
		}
		if(touchListener != null){
			return touchListener.onTouch(v, event);
		}
		return false;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l){
		// Stored instead of installed, so this view stays registered and forwards from
		// onFocusChange.
		focusChangeListener = l;
	}

	@Override
	public void setOnTouchListener(OnTouchListener l){
		touchListener = l;
	}
}

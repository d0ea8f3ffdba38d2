/*
 * A LinearLayout acting as a radio group whose buttons may sit at any depth inside nested layouts,
 * reporting the checked id to an OnCheckedIdChangeListener. addView reads the initial checked
 * state of each added subtree; HierarchyChangeListener then gives buttons ids and attaches the
 * shared CheckedChangeListener, which unchecks the previous button on later changes. The
 * package-visible checkedId and ignoreCheckChange fields are the state shared with both helpers,
 * and ignoreCheckChange must be set around any programmatic setChecked so the resulting callback
 * is dropped.
 */
package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

public class FlowRadioGroup extends LinearLayout {

	// holds the checked id; the selection is empty by default
	int checkedId = View.NO_ID;
	// tracks children radio buttons checked state
	CompoundButton.OnCheckedChangeListener checkedChangeListener; // 用于监听子控件状态改变事件
	// when true, checkedChangeListener discards events
	boolean ignoreCheckChange = false;
	// 回调接口
	private OnCheckedIdChangeListener checkedIdListener; // 对外用的接口
	// 添加删除监听
	private HierarchyChangeListener hierarchyListener;

	private ArrayList<RadioButton> radioButtons;

	public FlowRadioGroup(Context context) {
		super(context);
		// Only this constructor forces vertical; the XML one leaves orientation to attributes,
		// where LinearLayout defaults to horizontal.
		setOrientation(VERTICAL);
		initListeners();
	}

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	private void initListeners() {
		checkedChangeListener = new CheckedChangeListener(this);
		hierarchyListener = new HierarchyChangeListener(this); // 层次监听
		// super bypasses the override below, which only stores a caller's listener inside
		// hierarchyListener, so the internal wiring stays installed.
		super.setOnHierarchyChangeListener(hierarchyListener);

		radioButtons = new ArrayList<>(); // 初始化所有的单选按钮
	}

	/**
	 * 通知单选键的id做出改变
	 * 
	 * @param id
	 *            选中单选按钮的id
	 */
	private void notifyCheckedId(int id) {
		// checkedId is set before the callback so a listener reading the group sees the new id;
		// the callback fires even when the id is unchanged.
		checkedId = id;

		if (checkedIdListener != null) { // 如果有回调接口的实现
			checkedIdListener.onCheckedIdChanged(checkedId);
		}
	}

	/**
	 * 按id设置单选按钮的选中状态
	 */
	final void setCheckedInternal(int id, boolean checked) {
		// findViewById searches the whole subtree, so nested buttons are found; an absent id or
		// one on a non-RadioButton view is ignored.
		View rb = findViewById(id);
		if (rb != null && rb instanceof RadioButton) {
			((RadioButton) rb).setChecked(checked); // 根据id找到相应的RadioButton，然后设置状态
		}
	}

	static void uncheckButton(FlowRadioGroup group, int id) {
		group.setCheckedInternal(id, false);
	}

	/**
	 * 递归收集单选按钮，并同步选中状态
	 */
	private void collectRadioButtons(ViewGroup v) {
		int count = v.getChildCount();
		for (int i = 0; i < count; i++) {
			if (v.getChildAt(i) instanceof RadioButton) { // 如果是RadioButton
				RadioButton button = ((RadioButton) v.getChildAt(i));
				radioButtons.add(button);
				if (button.isChecked()) {
					// The flag keeps the uncheck from reaching CheckedChangeListener; checkedId
					// ends as the last checked button met in traversal order.
					ignoreCheckChange = true;
					if (checkedId != View.NO_ID) {
						setCheckedInternal(checkedId, false);
					}
					ignoreCheckChange = false;
					notifyCheckedId(button.getId());
				}
			} else if (v.getChildAt(i) instanceof ViewGroup) { // 如果是ViewGroup
				collectRadioButtons((ViewGroup) v.getChildAt(i));
			}
		}
	}

	static void dispatchCheckedId(FlowRadioGroup group, int id) {
		group.notifyCheckedId(id);
	}

	/**
	 * 递归添加监听
	 */
	final void setListenersRecursive(ViewGroup v) {
		int count = v.getChildCount();
		for (int i = 0; i < count; i++) {
			if (v.getChildAt(i) instanceof RadioButton) { // 如果是RadioButton
				RadioButton button = (RadioButton) v.getChildAt(i);
				// Buttons without an id get their hashCode as id, because checked tracking and
				// findViewById work only through ids.
				if (button.getId() == View.NO_ID) {
					// 这就是为什么每个子按钮必须有一个ID
					button.setId(button.hashCode()); // 生成唯一的id，防止用户未设置
				}
				button.setOnCheckedChangeListener(checkedChangeListener);
			} else if (v.getChildAt(i) instanceof ViewGroup) {
				setListenersRecursive((ViewGroup) v.getChildAt(i));
			}
		}
	}

	/**
	 * 滤取单选按钮遍历所有的子View
	 */
	public final RadioButton findRadioButton(ViewGroup v) {
		// Child buttons overwrite rb in order, but the first nested ViewGroup ends the loop and
		// its subtree's result replaces rb, which may then be null.
		RadioButton rb = null;
		int count = v.getChildCount();
		for (int i = 0; i < count; i++) {
			if (v.getChildAt(i) instanceof RadioButton) {
				rb = ((RadioButton) v.getChildAt(i));
			} else if (v.getChildAt(i) instanceof ViewGroup) {
				rb = findRadioButton((ViewGroup) v.getChildAt(i));
				findRadioButton((ViewGroup) v.getChildAt(i));
				break;
			}
		}
		return rb;
	}

	public final void setOnCheckedIdChangeListener(OnCheckedIdChangeListener listener) {
		checkedIdListener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// This runs before super.addView, so the checked state is read before the hierarchy
		// listener assigns ids and attaches listeners.
		if (child instanceof RadioButton) { // 如果是RadioButton
			final RadioButton button = (RadioButton) child;

			radioButtons.add(button); // 添加到集合中

			if (button.isChecked()) {
				ignoreCheckChange = true;
				if (checkedId != View.NO_ID) {
					setCheckedInternal(checkedId, false);
				}
				ignoreCheckChange = false;
				notifyCheckedId(button.getId());
			}
		} else if (child instanceof ViewGroup) {
			collectRadioButtons((ViewGroup) child);
		}

		super.addView(child, index, params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type fail this check and are converted through generateLayoutParams
		// when the child is added.
		return p instanceof LayoutParams;
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// checks the appropriate radio button as requested in the XML file
		if (checkedId != View.NO_ID) {
			// During inflation addView already recorded the last checked child; re-checking it
			// here with events ignored leaves that button checked once all children exist, then
			// reports it.
			ignoreCheckChange = true;
			setCheckedInternal(checkedId, true);
			ignoreCheckChange = false;
			notifyCheckedId(checkedId);
		}
	}

	@Override
	public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
		// The caller's listener is kept inside the internal one, which calls it after its own
		// work, so the radio wiring cannot be replaced.
		hierarchyListener.listener = listener;
	}

	/**
	 * <p>
	 * This set of layout parameters defaults the width and the height of the
	 * children to {@link #WRAP_CONTENT} when they are not specified in the XML
	 * file. Otherwise, this class use the value read from the XML file.
	 * </p>
	 *
	 * @see android.R.styleable#LinearLayout_Layout layout_width layout_height
	 */
	public static class LayoutParams extends LinearLayout.LayoutParams {
		public LayoutParams() {
			super(WRAP_CONTENT, WRAP_CONTENT);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		@Override
		protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

			if (a.hasValue(widthAttr)) {
				// Falling back to WRAP_CONTENT lets XML children omit layout_width or
				// layout_height, where the base class would throw on a missing value.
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
}

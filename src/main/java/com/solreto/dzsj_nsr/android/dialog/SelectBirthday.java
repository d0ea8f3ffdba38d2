package com.solreto.dzsj_nsr.android.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.solreto.dzsj_nsr.android.R;

import java.util.Locale;

/**
 * 日期选择弹窗: 确定后把所选日期(yyyy-MM-dd)和调用方的序号交给 ChooseRes
 */
public class SelectBirthday implements View.OnClickListener {

	/**
	 * Receives the picked date and the index this popup was built with.
	 */
	public interface ChooseRes {
		void success(String str, int index);
	}

	/**
	 * Returned unchanged in success(), so one ChooseRes can tell several date fields apart.
	 */
	private final int index;
	private final PopupWindow popupWindow;
	private final DatePicker datePicker;
	private ChooseRes chooseRes;

	public SelectBirthday(Activity context, int index) {
		this.index = index;
		View view = LayoutInflater.from(context).inflate(R.layout.popup_select_birthday, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		view.findViewById(R.id.btn_submit).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public void setInterface(ChooseRes chooseRes) {
		this.chooseRes = chooseRes;
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		// setInterface must have been called before submit is tapped. Both buttons close the
		// popup, but only submit reports a date.
		if (v.getId() == R.id.btn_submit) {
			// getMonth() is 0-based, so January (0) prints as 01. The padding gives yyyy-MM-dd,
			// for example year 5, month 0, day 3 becomes "0005-01-03".
			chooseRes.success(String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(),
					datePicker.getMonth() + 1, datePicker.getDayOfMonth()), index);
		}
		popupWindow.dismiss();
	}
}

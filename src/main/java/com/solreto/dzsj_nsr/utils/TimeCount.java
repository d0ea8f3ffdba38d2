/*
 * A CountDownTimer that turns a TextView into a resend countdown: each tick shows the whole
 * seconds left and blocks clicks, and onFinish restores the "短信获取" label and makes it clickable
 * again. Build it with the TextView constructor, then call start().
 */
package com.solreto.dzsj_nsr.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.sql.Date;
import java.text.SimpleDateFormat;

/****
 * 倒计时
 */
public class TimeCount extends CountDownTimer {
	Context context;
	TextView textview;

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public TimeCount(Context c, long millisInFuture, long countDownInterval,
			TextView textview) {
		super(millisInFuture, countDownInterval);
		this.textview = textview;
		this.context = c;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Date date = new Date(millisUntilFinished);
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss");
		sdf.format(date);

		// Seconds are truncated, not rounded: 59500 ms left shows "重新获取(59)".
		String waitTime = "重新获取(" + millisUntilFinished / 1000 + ")";

		textview.setText(waitTime);
		textview.setClickable(false);//设置期间不可点击

	}

	@Override
	public void onFinish() {
		textview.setText("短信获取");
		textview.setClickable(true);
	}
}

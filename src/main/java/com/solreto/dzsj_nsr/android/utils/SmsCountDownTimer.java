package com.solreto.dzsj_nsr.android.utils;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.utils.TimeCount;

/**
 * 按钮倒计时：mode 0 获取验证码，mode 1 完税证明下载
 */
public class SmsCountDownTimer extends TimeCount {
	private final TextView textView;
	private final int mode;

	public SmsCountDownTimer(Context context, long millisInFuture, TextView textView, int mode) {
		// Ticks every 1000 ms.
		super(context, millisInFuture, 1000, textView);
		this.textView = textView;
		this.mode = mode;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// super runs first, so in mode 1 the text set below replaces whatever TimeCount shows.
		super.onTick(millisUntilFinished);
		if (mode == 1) {
			// Integer division floors the seconds, so 59500 ms left shows "证明制作中(59)".
			textView.setText("证明制作中(" + millisUntilFinished / 1000 + ")");
		}
	}

	@Override
	public void onFinish() {
		// In mode 0 the display is left entirely to TimeCount.
		super.onFinish();
		if (mode == 1) {
			textView.setText("证明下载");
		}
	}
}

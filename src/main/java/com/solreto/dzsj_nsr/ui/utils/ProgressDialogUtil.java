/*
 * Wraps an AlertDialog that shows the progress_dialog layout with a message. Create it with a
 * context, call show() to display it or refresh the message, hide() to cancel it and distory() to
 * dismiss it.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

public class ProgressDialogUtil {
	private AlertDialog pgd;
	private String msg;

	public void setMsg(String msg) {
		// Takes effect only on the next show().
		this.msg = msg;
	}

	public void setCanselable(boolean falg) {
		pgd.setCancelable(falg);
	}

	/**
	 * With a message the back key can cancel the dialog, but touches outside it do not.
	 */
	public ProgressDialogUtil(Context context, String msg) {
		pgd = new AlertDialog.Builder(context).create();
		pgd.setCancelable(true);
		pgd.setCanceledOnTouchOutside(false);
		this.msg = msg;
	}
	/**
	 * Without a message the user cannot cancel the dialog, and msg stays null until setMsg is
	 * called.
	 */
	public ProgressDialogUtil(Context context) {
		pgd = new AlertDialog.Builder(context).create();
		pgd.setCancelable(false);
	}
	public void show() {
		if (pgd != null) {
			if(!pgd.isShowing())
			pgd.show();
			// The layout is set after show() because AlertDialog installs its own content when
			// first shown; calling show() again while visible re-applies the layout and the
			// current msg.
			Window window = pgd.getWindow();
			window.setContentView(R.layout.progress_dialog);
			TextView tv = (TextView) window.findViewById(R.id.loadingmsg);
			tv.setText(msg);
		}
	}

	public void hide() {
		if (pgd.isShowing()) {
			// cancel() dismisses the dialog and also fires any cancel listener set on it.
			pgd.cancel();
		}
	}
	public void distory(){
		if (pgd!=null) {
			pgd.dismiss();
		}
	}
}

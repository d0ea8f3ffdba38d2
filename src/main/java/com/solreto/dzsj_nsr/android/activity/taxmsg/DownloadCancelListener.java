/*
 * Dialog button listener that closes the download activity it was created with, whichever dialog
 * or button triggers it.
 */
package com.solreto.dzsj_nsr.android.activity.taxmsg;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener{
	final TaxDownLoadActivity activity;
	DownloadCancelListener(TaxDownLoadActivity act){
		activity=act;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}

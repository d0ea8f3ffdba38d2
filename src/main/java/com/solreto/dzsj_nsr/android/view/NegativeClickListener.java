/*
 * Handles a click on the dialog's negative button by calling the supplied listener, if any, with
 * the dialog and 0 as which, then dismissing the dialog.
 */
package com.solreto.dzsj_nsr.android.view;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final MyAlertDialog dialog;
    private final DialogInterface.OnClickListener listener;

    NegativeClickListener(MyAlertDialog dialog, final DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }



    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, 0);
        }
        dialog.dismiss();
    }
}

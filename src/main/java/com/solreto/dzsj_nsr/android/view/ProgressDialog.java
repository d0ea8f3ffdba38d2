/*
 * A support AlertDialog whose body is an inflated progress layout with one message view; a message
 * set before onCreate is stashed and applied once the view exists.
 */
package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

/**
 * 自定义加载进度对话框
 */
public class ProgressDialog extends AlertDialog {
    private CharSequence pendingMessage;
    private TextView messageView;

    /**
     * @param context
     *            the context in which the dialog should be running.
     */
    public ProgressDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_progress, null);
        messageView = (TextView) view.findViewById(android.R.id.message);
        // setView must come before super.onCreate, because AlertDialog builds its content from the
        // set view during onCreate.
        setView(view);
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            // Only stashed here; a null message set early is never replayed.
            pendingMessage = message;
        }
    }
}

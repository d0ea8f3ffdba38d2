/*
 * A dialog with a title, message and two buttons taken from an inflated layout. Setters called
 * before onCreate find the views null and stash their arguments in pending fields; onCreate looks
 * up the views, installs the layout and replays each stashed value through the same setter, which
 * now writes straight to the views. Button clicks go to PositiveClickListener or
 * NegativeClickListener.
 */
package com.solreto.dzsj_nsr.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

/**
 * 自定义消息对话框
 */
public final class MyAlertDialog extends Dialog {
    private CharSequence pendingMessage, pendingTitle;
    private String pendingPositive, pendingNegative;
    private DialogInterface.OnClickListener pendingPositiveListener, pendingNegativeListener;
    private TextView messageView, titleView;
    private Button positiveButton, negativeButton;
    private View divider;

    /**
     * @param context
     *            the context in which the dialog should be running.
     */
    public MyAlertDialog(Context context) {
        // The AppCompat light alert theme styles the dialog window.
        super(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    /**
     * Set dialog's message
     *
     * @param message
     *            the Message
     */
    public final void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }

    /**
     * Set dialog's confirm button text and listener.
     */
    public final void setPositiveButton(String title, final DialogInterface.OnClickListener listener) {
        // If the stashed title is null, onCreate skips the replay, so the stored listener is
        // dropped too.
        if (positiveButton == null) {
            pendingPositive = title;
            pendingPositiveListener = listener;
            return;
        }
        positiveButton.setText(title);
        positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
    }

    /**
     * Set dialog's cancel button.
     */
    public final void setNegativeButton(String title, final DialogInterface.OnClickListener listener) {
        if (negativeButton == null) {
            pendingNegative = title;
            pendingNegativeListener = listener;
            return;
        }
        negativeButton.setText(title);
        negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_alert, null);
        titleView = (TextView) view.findViewById(android.R.id.title);
        divider = view.findViewById(R.id.line_dialog_title);
        messageView = (TextView) view.findViewById(android.R.id.message);
        positiveButton = (Button) view.findViewById(R.id.btn_dialog_sure);
        negativeButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
        setContentView(view);

        // A null pending value is skipped, so setting null before the dialog is created leaves the
        // layout's own content in place.
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        if (pendingTitle != null) {
            setTitle(pendingTitle);
        }
        if (pendingPositive != null) {
            setPositiveButton(pendingPositive, pendingPositiveListener);
        }
        if (pendingNegative != null) {
            setNegativeButton(pendingNegative, pendingNegativeListener);
        }
    }

    /**
     * Set dialog's title
     *
     * @param title
     *            the Title
     */
    @Override
    public final void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            // The title and divider are made visible only once a title is set; otherwise the
            // layout's own visibility applies.
            titleView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            pendingTitle = title;
        }
    }

}

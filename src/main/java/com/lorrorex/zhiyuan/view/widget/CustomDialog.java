/*
 * Builds the dialog from its layout in the constructor and wires both buttons to a
 * CustomDialogClickListener bound to DialogButton.Ok or Cancel. The setters change the text and
 * hide the title or message line when it is empty; setCancelVisible hides the cancel button and
 * its divider together. The listener field is package-visible and read by the click listener at
 * tap time, so it may be set after construction, even after the dialog is shown.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

/**
 * The app's confirm dialog: a title, a message, an Ok button and an optional Cancel button. A tap
 * on either button closes the dialog and reports the button to the DialogListener.
 */
public class CustomDialog extends android.app.Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView okView;
    private TextView cancelView;
    private View lineView;
    /**
     * Null until setCallbackListener is called; until then a tap only closes the dialog.
     */
    DialogListener listener;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        // Must come before the lookups below, which need the inflated layout.
        setContentView(R.layout.view_coustom_dialog_view);
        titleView = (TextView) findViewById(R.id.custom_dialog_title);
        messageView = (TextView) findViewById(R.id.custom_dialog_message);
        okView = (TextView) findViewById(R.id.customer_dialog_ok);
        cancelView = (TextView) findViewById(R.id.customer_dialog_cancel);
        lineView = findViewById(R.id.customer_dialog_line);
        okView.setOnClickListener(new CustomDialogClickListener(this, DialogButton.Ok));
        cancelView.setOnClickListener(new CustomDialogClickListener(this, DialogButton.Cancel));
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either hides the title line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // All title overloads end in the String version, so a null title is hidden the same way.
        setTitle(title == null ? null : title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        // An empty string resource hides the title too.
        setTitle(getContext().getString(titleId));
    }

    /**
     * An empty message hides the message line.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setMessageRes(int messageId) {
        setMessage(getContext().getString(messageId));
    }

    public void setPositiveText(String text) {
        okView.setText(text);
    }

    public void setPositiveTextRes(int textId) {
        okView.setText(textId);
    }

    public void setNegativeText(String text) {
        cancelView.setText(text);
    }

    public void setNegativeTextRes(int textId) {
        cancelView.setText(textId);
    }

    /**
     * false leaves the Ok button alone, without the Cancel button and its divider.
     */
    public void setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The divider follows the cancel button, so no stray line is left next to a lone Ok.
        lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCallbackListener(DialogListener listener) {
        this.listener = listener;
    }
}

/*
 * The content view of a dialog shown together with the soft keyboard: Back closes the dialog in
 * one press instead of first closing only the keyboard.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * The content of a dialog opened together with the soft keyboard: Back closes the dialog at once,
 * rather than closing only the keyboard first.
 */
public class WithInputMethodView extends RelativeLayout {

    private Dialog relativeDialog;

    public WithInputMethodView(Context context) {
        super(context);
    }

    public WithInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithInputMethodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Until this is set, Back behaves as usual.
     */
    public void setRelativeDlg(Dialog dialog) {
        relativeDialog = dialog;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The pre-IME pass sees Back before the keyboard takes it; only the key's release acts,
        // and only while the dialog is showing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && relativeDialog != null && relativeDialog.isShowing()) {
            relativeDialog.dismiss();
            // Returning true consumes the key, so the keyboard never sees this Back.
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}

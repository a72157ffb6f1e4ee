/*
 * Wraps one ProgressMessageDialog per helper: building a new dialog first dismisses the helper's
 * previous one, so a helper never has two open. getInstance caches one static helper and replaces
 * it whenever another context is passed, while create returns a separate, uncached helper. All the
 * hide and dismiss variants end in dismiss, which also drops the dialog reference.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.lesdge.cdgawb.R;

/**
 * Shows one "please wait" dialog (ProgressMessageDialog) per context: getInstance keeps the helper of the
 * latest context, so a later dismiss closes the dialog it showed.
 */
public class LoadingDialog {

    private static LoadingDialog instance;

    private final Context context;
    private ProgressMessageDialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static LoadingDialog getInstance(Context context) {
        // Contexts are compared by reference: the same Activity reuses the helper and its open
        // dialog, while another one gets a new helper whose dismiss cannot reach the old dialog.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    /**
     * A helper of its own, not shared with getInstance.
     */
    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * Builds the dialog without showing it. showProgress switches the spinner on or off.
     */
    public Dialog createDialog(boolean showProgress, String message) {
        // Closing the earlier dialog first keeps at most one per helper.
        dismiss();
        dialog = new ProgressMessageDialog(this, context, R.style.Custome_Dialog_Style);
        dialog.updateLoading(showProgress, message);
        return dialog;
    }

    /**
     * Builds and shows the dialog; nothing is shown for a finishing Activity.
     */
    public Dialog show(boolean showProgress, String message) {
        Dialog d = createDialog(showProgress, message);
        // Non-Activity contexts always show; for a finishing Activity the dialog is built but not
        // shown, and the caller still gets it back.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            d.show();
        }
        return d;
    }

    public Dialog showLoading(boolean showProgress, String message) {
        return show(showProgress, message);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
        }
        // Cleared even when the dialog was not showing, so a second dismiss does nothing.
        dialog = null;
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }
}

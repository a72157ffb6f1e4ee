/*
 * Answers the dialog that confirms clearing the question or answer text; it acts on the fragment's
 * content input directly, and every button other than Ok falls to the default case and does
 * nothing.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class ClearInputDialogListener implements DialogListener {

    final PublishBulletinFragment fragment;

    ClearInputDialogListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DialogButton button) {
        // Only Ok clears the text.
        switch (button) {
            case Ok:
                fragment.contentInput.setText("");
                break;
            default:
                break;
        }
    }
}

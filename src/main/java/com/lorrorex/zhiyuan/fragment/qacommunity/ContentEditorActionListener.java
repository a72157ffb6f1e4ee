/*
 * Handles the keyboard's action key for the publish page's content input.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ContentEditorActionListener implements TextView.OnEditorActionListener {

    final PublishBulletinFragment fragment;

    ContentEditorActionListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The keyboard's done key only closes the keyboard; publishing stays on the head bar.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard();
            // Returning true consumes the action, so the editor does no default handling for it.
            return true;
        }
        // Any other action returns false and keeps the editor's default behaviour.
        return false;
    }
}

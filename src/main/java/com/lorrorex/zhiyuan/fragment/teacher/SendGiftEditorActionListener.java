/*
 * Handles the editor's Done action on the send-gift screen by hiding the keyboard and reporting
 * the action as consumed; every other action id returns false, so default editor handling still
 * runs.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/*default*/ class SendGiftEditorActionListener implements TextView.OnEditorActionListener {

    final TeacherSendGiftFragment fragment;


    SendGiftEditorActionListener(final TeacherSendGiftFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                fragment.hideKeyboard();
                handled = true;
                break;
        }
        return handled;
    }

}

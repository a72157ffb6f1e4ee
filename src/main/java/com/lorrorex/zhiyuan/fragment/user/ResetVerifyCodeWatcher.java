/*
 * Reacts to edits of the verification code in ResetVerifyFragment: it clears the error tip and
 * recolours the head bar's right text.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;

class ResetVerifyCodeWatcher implements TextWatcher {

    final ResetVerifyFragment fragment;

    ResetVerifyCodeWatcher(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * A 4-character code enables the head bar's next button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Any edit wipes the previous error tip, including one shown after a failed check.
        fragment.errorTipView.setText("");
        // Only the colour changes here; nothing in this watcher disables the right button.
        fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColor(
                s.length() == 4 ? R.color.header_btn_text_color : R.color.header_disenable_color));
    }
}

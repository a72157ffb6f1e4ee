/*
 * Routes clicks from ResetPhoneFragment's views by id: the send-code view calls sendVerifyCode and
 * the reset button calls submitResetPassword, while clicks from any other view do nothing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.view.View;

import com.lesdge.cdgawb.R;

class ResetPhoneClickListener implements View.OnClickListener {

    final ResetPhoneFragment fragment;

    ResetPhoneClickListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The send-code button asks for a code (ignored while the countdown runs); the submit button
     * resets the password.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_send_verify_code:
                fragment.sendVerifyCode();
                break;
            case R.id.reset_button:
                fragment.submitResetPassword();
                break;
        }
    }
}

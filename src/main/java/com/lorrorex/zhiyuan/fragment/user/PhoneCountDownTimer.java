/*
 * Drives the reset-phone send-code button through a countdown. It keeps the button disabled with a
 * seconds-left label on each tick, then re-enables it and sets the fragment's canSendCode flag
 * when time runs out.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.CountDownTimer;

import com.lesdge.cdgawb.R;

class PhoneCountDownTimer extends CountDownTimer {

    final ResetPhoneFragment fragment;

    public PhoneCountDownTimer(ResetPhoneFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Finishing restores both the button and canSendCode, so a new code can be requested.
        fragment.sendCodeButton.setEnabled(true);
        fragment.sendCodeButton.setText(R.string.register_verify_resend);
        fragment.canSendCode = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled again on every tick, so other code that enables it mid-countdown
        // is undone within one interval.
        fragment.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows 59.
        fragment.sendCodeButton.setText(String.format(
                fragment.getResources().getString(R.string.register_verify_resend_tip),
                millisUntilFinished / 1000));
    }
}

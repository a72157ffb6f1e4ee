/*
 * Countdown that blocks resending a code. Each tick writes the remaining seconds into
 * ResetVerifyFragment's resend view, and onFinish restores the resend label with a fixed colour
 * and sets canResend.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.lesdge.cdgawb.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final ResetVerifyFragment fragment;

    public VerifyCodeCountDownTimer(ResetVerifyFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resendView.setTextColor(Color.parseColor("#1d59b2"));
        fragment.resendView.setText(R.string.register_verify_resend);
        fragment.canResend = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 59999 ms left shows 59.
        fragment.resendView.setText(String.format(fragment.getResources().getString(R.string.register_verify_resend_tip), millisUntilFinished / 1000));
    }
}

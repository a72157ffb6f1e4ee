/*
 * Countdown for the register screen's resend button. Each tick shows the seconds left on a
 * disabled button. At the end the label is restored and countdownFinished is set, so that
 * RegisterFragment.refreshButtonState can enable the button again.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.CountDownTimer;

import com.lesdge.cdgawb.R;

// 重新发送验证码
class RegisterCountDownTimer extends CountDownTimer {

    final RegisterFragment fragment;

    /**
     * RegisterFragment creates this with 60000 ms and a 1000 ms interval, so labels run from about
     * 59 down.
     */
    public RegisterCountDownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.fragment = fragment;
    }

    /**
     * On finish, the button is enabled only if resendEnabled is set, so the end of the countdown
     * alone does not allow a resend.
     */
    @Override
    public void onFinish() {
        fragment.resendButton.setText(R.string.register_verify_resend);
        // resendEnabled is the phone-validity flag that refreshButtonState keeps up to date on
        // each edit.
        fragment.resendButton.setEnabled(fragment.resendEnabled);
        // This flag is what lets later refreshButtonState calls enable the resend button.
        fragment.countdownFinished = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled again on every tick so a refreshButtonState call mid-countdown cannot leave it
        // enabled.
        fragment.resendButton.setEnabled(false);
        fragment.resendButton.setText(String.format(
                fragment.getResources().getString(R.string.register_verify_resend_tip),
                millisUntilFinished / 1000));
    }
}

/*
 * Handles the toolbar of the password-binding page. The back and left buttons close the host
 * activity. The right button submits, but only when the fragment's canSubmit flag allows it. The
 * listener reads and writes the fragment's fields directly, so those fields must be set up before
 * any click arrives.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.graphics.Color;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class BindPasswordToolbarListener implements OnHeadBarClickListener {

    final BindPasswordFragment fragment;

    BindPasswordToolbarListener(BindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
            case Left:
                fragment.getHostActivity().finish();
                break;
            case Right:
                // Clicks made while canSubmit is false are ignored. The typed password is copied
                // and the tip reset before submit(), so submit works on the current input.
                if (fragment.canSubmit) {
                    fragment.password = fragment.passwordInput.getText().toString();
                    fragment.tipView.setText(R.string.account_password_des);
                    fragment.tipView.setTextColor(Color.parseColor("#787878"));
                    fragment.submit();
                }
                break;
        }
    }
}

/*
 * Re-checks the register button state whenever the agreement checkbox changes; the isChecked value
 * itself is not used here.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.widget.CompoundButton;

// 勾选状态变化
class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterFragment fragment;

    RegisterAgreementCheckListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.refreshButtonState();
    }

}

/*
 * Turns a plain View click into AccountInfoFragment.onItemClick, which chooses the action from the
 * clicked view's id.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.view.View;

class AccountInfoRowClickListener implements View.OnClickListener {

    final AccountInfoFragment fragment;

    AccountInfoRowClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onItemClick(v);
    }
}

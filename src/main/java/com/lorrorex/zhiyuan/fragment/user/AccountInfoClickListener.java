/*
 * Opens the user-name editor from the account info fragment's host activity when an item is
 * clicked. The clicked view itself is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.view.View;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.OnItemClickCallback;

class AccountInfoClickListener implements OnItemClickCallback {
    final AccountInfoFragment fragment;

    AccountInfoClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view) {
        AppNavigator.editUserName(fragment.getHostActivity());
    }
}

/*
 * Opens the register-and-login screen when an item in the account info fragment is clicked,
 * passing the integer extra "typeKey" set to 5.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.content.Intent;
import android.view.View;

import com.lorrorex.zhiyuan.activity.user.RegisterAndLoginActivity;
import com.lorrorex.zhiyuan.view.widget.OnItemClickCallback;

/**
 * 去登陆的监听
 */
class AccountInfoLoginClickListener implements OnItemClickCallback {
    final AccountInfoFragment fragment;

    AccountInfoLoginClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view) {
        // The intent uses the host activity as context but is launched through the fragment's own
        // startActivity.
        Intent intent = new Intent(fragment.getHostActivity(), RegisterAndLoginActivity.class);
        intent.putExtra("typeKey", 5);
        fragment.startActivity(intent);
    }
}

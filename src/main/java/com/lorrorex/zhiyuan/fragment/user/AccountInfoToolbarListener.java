/*
 * Closes the host activity when the account-info head bar's Back or Left button is pressed; other
 * buttons match no case and are ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class AccountInfoToolbarListener implements OnHeadBarClickListener {

    final AccountInfoFragment fragment;

    AccountInfoToolbarListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
            case Left:
                fragment.getHostActivity().finish();
                break;
        }
    }
}

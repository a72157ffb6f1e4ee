/*
 * Routes taps on the login screen header. Back and Left give the fragment its back hook and then
 * close the host activity. Right opens registration, and any other button is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class LoginHeadBarListener implements OnHeadBarClickListener {
    final LoginFragment fragment;

    LoginHeadBarListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton buttonType) {
        switch (buttonType) {
            case Back:
            case Left:
                // The return value is discarded, so the activity finishes whatever
                // shouldInterceptBack decides.
                fragment.shouldInterceptBack();
                fragment.getHostActivity().finish();
                break;
            case Right:
                AppNavigator.openRegister(fragment.getHostActivity());
                break;
            default:
                break;
        }
    }
}

/*
 * Closes the bind-phone verification screen by finishing its host activity when the head bar's
 * Back or Left button is pressed.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class BindPhoneVerifyToolbarListener implements OnHeadBarClickListener {

    final BindPhoneVerifyFragment fragment;

    BindPhoneVerifyToolbarListener(BindPhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        // Back and Left share one branch; any other button type falls through the switch and does
        // nothing.
        switch (type) {
            case Back:
            case Left:
                fragment.getHostActivity().finish();
                break;
        }
    }
}

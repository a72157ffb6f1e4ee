/*
 * Closes the host activity when the bind-phone head bar's Back or Left button is pressed; any
 * other button matches no case and is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class BindPhoneToolbarListener implements OnHeadBarClickListener {

    final BindPhoneFragment fragment;

    BindPhoneToolbarListener(BindPhoneFragment fragment) {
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

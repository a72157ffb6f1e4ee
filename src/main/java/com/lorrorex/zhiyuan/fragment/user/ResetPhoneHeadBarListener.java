/*
 * Head bar handler for ResetPhoneFragment: Back and Left both finish the host activity, and all
 * other buttons are ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class ResetPhoneHeadBarListener implements OnHeadBarClickListener {

    final ResetPhoneFragment fragment;

    ResetPhoneHeadBarListener(ResetPhoneFragment fragment) {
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

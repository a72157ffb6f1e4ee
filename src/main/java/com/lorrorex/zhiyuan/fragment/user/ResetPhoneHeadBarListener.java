package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.HeadBarClickListener2;

class ResetPhoneHeadBarListener implements HeadBarClickListener2 {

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

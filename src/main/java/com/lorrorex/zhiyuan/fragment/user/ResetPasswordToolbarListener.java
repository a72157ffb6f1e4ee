/*
 * Head bar handler for ResetPasswordFragment: Back falls through to Left, so both finish the host
 * activity, and every other button, including Right, is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class ResetPasswordToolbarListener implements OnHeadBarClickListener {

    final ResetPasswordFragment fragment;

    ResetPasswordToolbarListener(ResetPasswordFragment fragment) {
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

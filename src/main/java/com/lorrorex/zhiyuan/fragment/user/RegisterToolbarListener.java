/*
 * Toolbar handler for the register page: the back and left buttons close the host activity, and
 * the other buttons are ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class RegisterToolbarListener implements OnHeadBarClickListener {

    final RegisterFragment fragment;

    RegisterToolbarListener(RegisterFragment fragment) {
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

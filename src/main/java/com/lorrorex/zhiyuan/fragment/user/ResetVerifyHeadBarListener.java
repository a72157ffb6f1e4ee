/*
 * Maps ResetVerifyFragment's head bar buttons to actions, either closing the host activity or
 * starting the code check; any other button type is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class ResetVerifyHeadBarListener implements OnHeadBarClickListener {

    final ResetVerifyFragment fragment;

    ResetVerifyHeadBarListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left closes the page; Right (next) checks the typed code.
     */
    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
            case Left:
                fragment.getHostActivity().finish();
                break;
            case Right:
                // The typed length is not checked here, so Right works even while its colour shows
                // disabled.
                fragment.verifyCode();
                break;
        }
    }
}

/*
 * Toolbar handler for the verification page. The back, left and cancel buttons all log the
 * AbandonVcode analytics event and then close the host activity; other buttons are ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条返回按钮，放弃验证码
class RegisterVerifyToolbarListener implements OnHeadBarClickListener {

    final RegisterVerifyFragment fragment;

    RegisterVerifyToolbarListener(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
            case Left:
            case Cancel:
                // Logged before finish(), so the event is recorded for each of the three ways of
                // leaving.
                ZhiyuanApplication.getAnalytics().onEvent("AbandonVcode");
                fragment.getHostActivity().finish();
                break;
        }
    }
}

/*
 * Dialog callback for the quit confirmation on the VIP test screen. Only Ok acts: it logs an
 * analytics event, posts a back-out event naming the web view screen, and closes the test with a
 * slide-right exit.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.BackOutEvent;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

class BackOutConfirmListener implements DialogListener {
    final PersonalityVIPTestActivity activity;

    BackOutConfirmListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                ZhiyuanApplication.d().onEvent("vip-3step-3-return");
                EventBus.getDefault().post(BackOutEvent.build(true, "CustomWebViewActivity"));
                activity.finish();
                // This is called right after finish() so that the exit uses these slide animations
                // instead of the default transition.
                activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                break;
            default:
                break;
        }
    }
}

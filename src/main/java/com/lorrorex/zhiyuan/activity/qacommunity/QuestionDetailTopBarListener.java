/*
 * Head bar handler for the question detail screen. Back finishes the activity, and More logs an
 * operate event and then calls the activity's contactOwner; other buttons are ignored.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class QuestionDetailTopBarListener implements OnHeadBarClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailTopBarListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton headBarButton) {
        switch (headBarButton) {
            case Back:
                activity.finish();
                break;
            case More:
                ZhiyuanApplication.getEventTracker().onEvent("QuestionOperate");
                activity.contactOwner();
                break;
        }
    }
    
}

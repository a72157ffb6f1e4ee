/*
 * Head bar handler for the my Q&A screen. Left and Back both fall through to onBackPressed, and
 * every other button is ignored.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class MyQACommunityTopBarListener implements OnHeadBarClickListener {

    final MyQACommunity activity;

    MyQACommunityTopBarListener(MyQACommunity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton headBarButton) {
        switch (headBarButton) {
            case Left:
            case Back:
                activity.onBackPressed();
                break;
        }
    }

}

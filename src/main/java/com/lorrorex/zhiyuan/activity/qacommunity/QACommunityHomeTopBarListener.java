/*
 * Head bar handler for the Q&A home screen. Back finishes the activity and Right opens the user's
 * own Q&A screen; other buttons do nothing.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class QACommunityHomeTopBarListener implements OnHeadBarClickListener {

    final QACommunityHomeActivity activity;

    QACommunityHomeTopBarListener(QACommunityHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton headBarButton) {
        switch (headBarButton) {
            case Back:
                // finish() closes this screen directly, instead of going through onBackPressed as
                // the my Q&A screen does.
                activity.finish();
                break;
            case Right:
                AppNavigator.openMyQaCommunity(activity);
                break;
        }
    }

}

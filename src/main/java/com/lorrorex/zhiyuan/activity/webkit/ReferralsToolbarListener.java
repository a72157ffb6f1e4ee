/*
 * Handles the referrals screen's head bar by switching on the tapped button: Back finishes the
 * activity, and every other button falls to the default case and does nothing.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**
 * 推荐：监听工具条操作
 */
class ReferralsToolbarListener implements OnHeadBarClickListener {

    final ReferralsWebViewActivity activity;

    ReferralsToolbarListener(ReferralsWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button){
            case Back:{
                activity.finish();
            }
            break;
            default:
                break;
        }
    }
}

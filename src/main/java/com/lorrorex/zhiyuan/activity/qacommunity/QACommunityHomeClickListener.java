/*
 * Click handler on the Q&A home screen. The search button opens Q&A search and the "my" container
 * opens the user's Q&A screen; each logs an analytics event after navigating.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.AppNavigator;

class QACommunityHomeClickListener implements View.OnClickListener {

    final QACommunityHomeActivity activity;

    QACommunityHomeClickListener(QACommunityHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through with no navigation and no event.
        switch (v.getId()) {
            case R.id.search_btn:
                AppNavigator.openQaSearch(activity);
                ZhiyuanApplication.getEventTracker().onEvent("Search");
                break;
            case R.id.question_home_headbar_my_container:
                AppNavigator.openMyQaCommunity(activity);
                ZhiyuanApplication.getEventTracker().onEvent("Mine");
                break;
        }
    }

}

/*
 * Sort callback for the answer list. It re-sorts through the activity, then logs a time-rank event
 * for code 0 or a like-rank event for code 1.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.qacommunity.PostSortCallback;

class QuestionRankSelectListener implements PostSortCallback {

    final QuestionDetailActivity activity;

    QuestionRankSelectListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(int sortCode) {
        //刷新数据
        activity.sortAnswers(sortCode);
        // Any other sort code still reaches sortAnswers but logs no event.
        if (sortCode == 0) {
            //按时间排序
            ZhiyuanApplication.getEventTracker().onEvent("QuestionTimeRank");
        } else if (sortCode == 1) {
            //按点赞排序
            ZhiyuanApplication.getEventTracker().onEvent("QuestionLikeRank");
        }
    }

}

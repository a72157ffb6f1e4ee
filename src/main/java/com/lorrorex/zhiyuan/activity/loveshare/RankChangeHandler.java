/*
 * Forwards a sort-order change from the post list to the activity and logs which order was chosen,
 * with one analytics event for 0 and one for 1.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.qacommunity.PostSortCallback;

/**
 * @Description 贴子排序方式改变的回调, 0 为时间排序, 1 为热门排序
 */
class RankChangeHandler implements PostSortCallback {

    final LoveshareHotActivity activity;

    RankChangeHandler(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(int sort) {
        activity.sortPosts(sort);

        // Any other sort value is still passed to sortPosts but logs nothing.
        if (sort == 0)
            ZhiyuanApplication.getAnalytics().onEvent("QuestionTimeRank");
        else if (sort == 1)
            ZhiyuanApplication.getAnalytics().onEvent("QuestionLikeRank");
    }

}

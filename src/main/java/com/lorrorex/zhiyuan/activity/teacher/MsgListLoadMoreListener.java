/*
 * Connects the list's load-more callback to the shared message model singleton.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.model.TeacherMsgsModel;
import com.lorrorex.zhiyuan.view.widget.LoadMoreCallback;

class MsgListLoadMoreListener implements LoadMoreCallback {

    final TeacherMsgListActvity activity;

    MsgListLoadMoreListener(TeacherMsgListActvity actvity) {
        this.activity = actvity;
    }

    @Override
    public void loadMore() {
        // Skipping while a load is running keeps a second page request from starting.
        if (TeacherMsgsModel.getInstance() != null && !TeacherMsgsModel.getInstance().isLoading()) {
            TeacherMsgsModel.getInstance().loadDataMore();
        }
    }

    @Override
    public boolean canLoadMore() {
        // Returns false when the model is missing or reports no more pages.
        return TeacherMsgsModel.getInstance() != null && TeacherMsgsModel.getInstance().hasMore();
    }
}

/*
 * Finishes a follow or unfollow request started by HeaderFollowClickListener, which disabled the
 * button. On success it flips the question's followed flag and posts a focus-change event on the
 * default EventBus. Either way it re-enables the button and redraws the follow state.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.bean.QuestionFocusStateChangedEvent;
import com.lorrorex.zhiyuan.util.ActionCallback;

import de.greenrobot.event.EventBus;

class FollowRequestCallback implements ActionCallback {

    final HeaderFollowClickListener outer;

    FollowRequestCallback(HeaderFollowClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        // The flag is toggled only here, because the request asked for the opposite of its current
        // value.
        outer.headerView.questionPost.followed = !outer.headerView.questionPost.followed;
        outer.headerView.followButton.setEnabled(true);
        EventBus.getDefault().post(QuestionFocusStateChangedEvent.build(outer.headerView.questionPost));
        outer.headerView.refreshFollowState();

    }

    @Override
    public void onFailure() {
        outer.headerView.followButton.setEnabled(true);
        outer.headerView.refreshFollowState();
    }
}

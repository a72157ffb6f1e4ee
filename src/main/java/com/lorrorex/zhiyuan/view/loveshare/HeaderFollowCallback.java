/*
 * Completes a follow or unfollow request started by HeaderFollowClickListener. In both outcomes it
 * re-enables the focus button that the click disabled and redraws it. On success it first flips
 * the post's followed flag and posts a QuestionFocusStateChangedEvent on the default EventBus, so
 * subscribers learn the new state.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.bean.QuestionFocusStateChangedEvent;
import com.lorrorex.zhiyuan.util.ActionCallback;

import de.greenrobot.event.EventBus;

class HeaderFollowCallback implements ActionCallback {
    final HeaderFollowClickListener parentListener;

    HeaderFollowCallback(HeaderFollowClickListener headerFollowClickListener) {
        this.parentListener = headerFollowClickListener;
    }

    @Override
    public void onSuccess() {
        // The flag is flipped here rather than at tap time, so followed changes only once the
        // request reports success.
        this.parentListener.headerView.post.followed = !this.parentListener.headerView.post.followed;
        this.parentListener.headerView.focusButton.setEnabled(true);
        EventBus.getDefault().post(QuestionFocusStateChangedEvent.build(this.parentListener.headerView.post));
        // Runs after the flip so the button is drawn in the new state.
        this.parentListener.headerView.updateFocusButton();
    }

    @Override
    public void onFailure() {
        // On failure the flag is kept, so the redraw restores the look from before the tap.
        this.parentListener.headerView.focusButton.setEnabled(true);
        this.parentListener.headerView.updateFocusButton();
    }
}

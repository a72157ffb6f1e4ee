/*
 * At the end of the animation, returns the input bar from the attachment panel state: the more
 * button comes back unless text is present, the close button hides, text input mode is restored
 * and the attach panel is hidden.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.animation.Animation;

class PanelShowAnimationListener implements Animation.AnimationListener {
    final ChatroomFragment fragment;

    PanelShowAnimationListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.moreButton.clearAnimation();
        this.fragment.moreCloseButton.clearAnimation();
        if (this.fragment.sendButton.getVisibility() != 0) {
            this.fragment.moreButton.setVisibility(0);
        }
        this.fragment.moreCloseButton.setVisibility(8);
        // isAnimating is cleared before the mode changes, matching its set in onAnimationStart.
        this.fragment.isAnimating = false;
        this.fragment.showTextInputMode();
        this.fragment.resetVoiceInput();
        this.fragment.hideAttachPanel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.fragment.isAnimating = true;
    }
}

/*
 * At the end of the animation, switches the input bar into the attachment panel state: voice input
 * reset, attach panel shown, expressions hidden and the more button replaced by its close button.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.animation.Animation;

class PanelHideAnimationListener implements Animation.AnimationListener {
    final ChatroomFragment fragment;

    PanelHideAnimationListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.resetVoiceInput();
        this.fragment.showAttachPanel();
        this.fragment.expressionView.setVisibility(8);
        // Clearing the animations first lets the visibility changes below take effect at once.
        this.fragment.moreButton.clearAnimation();
        this.fragment.moreCloseButton.clearAnimation();
        this.fragment.moreButton.setVisibility(8);
        // The close button stays hidden while the send button shows, that is, while text is
        // present.
        if (this.fragment.sendButton.getVisibility() != 0) {
            this.fragment.moreCloseButton.setVisibility(0);
        }
        this.fragment.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // isAnimating stays true from the start of the animation until onAnimationEnd resets it.
        this.fragment.isAnimating = true;
    }
}

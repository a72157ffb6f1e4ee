/*
 * When the header animation ends or is cancelled, sets the list's header top padding to minus its
 * height, shifting the header up by its full size.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;

class ResetPaddingListener implements Animator.AnimatorListener {

    final HeaderDelayRunnable owner;

    ResetPaddingListener(HeaderDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    // 动画取消, recover padding
    @Override
    public void onAnimationCancel(Animator arg0) {
        SwipeCustomListView listView = owner.listView;
        // A header 120 px tall gets top padding -120, moving it out of view.
        listView.headerView.setPadding(0, listView.headerHeight * -1, 0, 0);
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        SwipeCustomListView listView = owner.listView;
        listView.headerView.setPadding(0, listView.headerHeight * -1, 0, 0);
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }
}

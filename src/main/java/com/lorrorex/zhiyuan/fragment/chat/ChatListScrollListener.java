/*
 * Watches the chat list's scroll state to decide whether new messages auto-scroll and whether the
 * jump-to-end controls show.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.widget.AbsListView;

class ChatListScrollListener implements AbsListView.OnScrollListener {
    final ChatroomFragment fragment;

    ChatListScrollListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            // State 0 is idle; other states change nothing. Resting on the last row hides the
            // jump-to-end controls, turns auto-scroll on and leaves private mode; resting
            // elsewhere turns auto-scroll off.
            case 0:
                if (absListView.getLastVisiblePosition() >= absListView.getCount() - 1) {
                    this.fragment.toEndContainer.setVisibility(8);
                    this.fragment.toEndNewMark.setVisibility(8);
                    this.fragment.scrollOnNew = true;
                    this.fragment.isPrivateMode = false;
                    return;
                }
                // The jump-to-end button appears only while pendingLoadCount is zero.
                if (this.fragment.pendingLoadCount == 0) {
                    this.fragment.toEndContainer.setVisibility(0);
                }
                this.fragment.scrollOnNew = false;
                return;
            default:
                return;
        }
    }
}

/*
 * Runnable that, while the chat is active, jumps the message list to its last row and returns to
 * auto-scroll mode, hiding the jump-to-end controls.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
        final ChatroomFragment fragment;

        ScrollToBottomRunnable(ChatroomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
			if(fragment.chatActive)
			{

				int goBottomNum=0;
				// The target is the last adapter index plus the header and footer counts; ten
				// messages with one header and no footer select position 10.
				goBottomNum=fragment.messageAdapter.getCount() - 1;
				goBottomNum+=fragment.messageListView.getFooterViewsCount();
				goBottomNum+=fragment.messageListView.getHeaderViewsCount();
					
				fragment.messageListView.setSelection(goBottomNum);
				fragment.scrollOnNew = true;
		        fragment.isPrivateMode=false;
		        fragment.toEndContainer.setVisibility(View.GONE);
		        fragment.toEndNewMark.setVisibility(View.GONE);
			}
        }
    }

/*
 * Runnable that returns the bottom area to text input: it hides the emoji and more panels, swaps
 * the keyboard button for the emoji button, and schedules a scroll to the end.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

class ShowChatInputRunnable implements Runnable {
        final ChatroomFragment fragment;

        ShowChatInputRunnable(ChatroomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
        	//移除表情键盘
    		fragment.expressionView.setVisibility(View.GONE);
			//移除更多键盘
			fragment.plusContainer.setVisibility(View.GONE);
			fragment.expressionButton.setVisibility(View.VISIBLE);
			fragment.keyboardModeButton.setVisibility(View.GONE);
            // Removing the pending scroll first leaves a single scroll, 300 ms after the latest
            // call.
            ZhiyuanApplication.getHandler().removeCallbacks(fragment.scrollToEndTask);
            ZhiyuanApplication.getHandler().postDelayed(fragment.scrollToEndTask, 300);
            
            fragment.hideMorePanel();
        }
    }

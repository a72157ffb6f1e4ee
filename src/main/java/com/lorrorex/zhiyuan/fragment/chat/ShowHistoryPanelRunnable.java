/*
 * Runnable that opens the expression panel, swaps the emoji button for the keyboard button, and
 * schedules a scroll to the end 300 ms later after cancelling any pending one. It reports input
 * mode 0 to the message listener when one is set.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

class ShowHistoryPanelRunnable implements Runnable {
        final ChatroomFragment fragment;

        ShowHistoryPanelRunnable(ChatroomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
        	fragment.expressionView.setVisibility(View.VISIBLE);
			fragment.expressionButton.setVisibility(View.GONE);
			fragment.keyboardModeButton.setVisibility(View.VISIBLE);
            ZhiyuanApplication.getHandler().removeCallbacks(fragment.scrollToEndTask);
            ZhiyuanApplication.getHandler().postDelayed(fragment.scrollToEndTask, 300);
            if (fragment.messageListener != null) {
                fragment.messageListener.onInputModeChanged(0);
            }
        }
    }

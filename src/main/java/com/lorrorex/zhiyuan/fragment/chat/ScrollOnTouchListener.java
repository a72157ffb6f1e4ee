/*
 * On each finger-down this touch listener cancels any pending scroll-to-end task and reposts it
 * 300 ms later, so repeated presses collapse into a single scroll.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.MotionEvent;
import android.view.View;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

/**
 * 按下时延迟执行 scrollTask
 */
class ScrollOnTouchListener implements View.OnTouchListener{
    final ChatroomFragment fragment;

    ScrollOnTouchListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                ZhiyuanApplication.getHandler().removeCallbacks(fragment.scrollToEndTask);
                ZhiyuanApplication.getHandler().postDelayed(fragment.scrollToEndTask, 300);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}

/*
 * Touch listener for the photo browser that reacts only to touches at or below the bottom edge of
 * bottomBar. Lifting or cancelling such a touch hides the toolbar.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.view.MotionEvent;
import android.view.View;

// 触摸监听器
class PhotoBrowserTouchListener implements View.OnTouchListener {

    final PhotoBrowserFragment fragment;

    PhotoBrowserTouchListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 触摸点在工具栏底边以上，不处理
        if (event.getY() < fragment.bottomBar.getY() + fragment.bottomBar.getHeight()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (fragment.mode == 2) {
                }
                // Every branch returns false, so the touch is never consumed and still reaches the
                // view's other handling.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.hideToolbar();
                return false;
        }

        // 其他情况不处理
        return false;
    }
}

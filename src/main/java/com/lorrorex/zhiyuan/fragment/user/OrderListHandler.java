/*
 * Relays timer tick messages to the order list fragment so it can refresh its elapsed-time
 * display.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the countdown timer's what=1 ticks on the main thread.
 */
class OrderListHandler extends Handler {

    final MyOrderListFragment fragment;

    OrderListHandler(MyOrderListFragment fragment) {
        // The no-argument Handler constructor binds to the looper of the thread that creates this
        // object.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ignored once the fragment has no host activity.
        if (fragment.getHostActivity() == null) {
            return;
        }
        // Only what=1 is acted on; messages with any other code are dropped.
        switch (msg.what) {
            case 1:
                fragment.updateElapsedTime();
                break;
        }
    }
}

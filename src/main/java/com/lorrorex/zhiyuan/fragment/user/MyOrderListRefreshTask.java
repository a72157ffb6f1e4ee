/*
 * Timer task that sends a message with what code 1 from the timer's background thread to the order
 * list fragment's handler, so the refresh runs on the handler's thread.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Message;

import java.util.TimerTask;

class MyOrderListRefreshTask extends TimerTask {

    final MyOrderListFragment fragment;

    MyOrderListRefreshTask(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        fragment.handler.sendMessage(message);
    }
}

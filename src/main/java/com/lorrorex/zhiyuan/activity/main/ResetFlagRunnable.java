/*
 * Runnable that clears MainActivity's exitPending flag; whoever schedules it decides when the
 * pending state expires.
 */
package com.lorrorex.zhiyuan.activity.main;

class ResetFlagRunnable implements Runnable {

    final MainActivity mainActivity;

    ResetFlagRunnable(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.exitPending = false;
    }
}

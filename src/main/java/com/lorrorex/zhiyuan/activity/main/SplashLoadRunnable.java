/*
 * Calls SplashActivity.showRemainDays from whatever handler runs it; WelcomePageListener posts it
 * to the application's main handler.
 */
package com.lorrorex.zhiyuan.activity.main;

class SplashLoadRunnable implements Runnable {

    final WelcomePageListener listener;

    SplashLoadRunnable(WelcomePageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showRemainDays();
    }
}

/*
 * Runnable whose run calls HomeFragment.onReload, so the reload can be posted to a handler or view
 * and run later.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

/**
 * 延后执行首页的重新加载
 *
 */
class HomeRefreshRunnable implements Runnable {

    final HomeFragment homeFragment;

    HomeRefreshRunnable(final HomeFragment argFragment) {
        homeFragment = argFragment;
    }

    @Override
    public void run() {
        homeFragment.onReload();
    }
}

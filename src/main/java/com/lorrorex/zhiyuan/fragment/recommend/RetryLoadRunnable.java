/*
 * Posted on the application handler by the fragment's error handler, it reruns the fragment's
 * onReload after the retry delay.
 */
package com.lorrorex.zhiyuan.fragment.recommend;

class RetryLoadRunnable implements Runnable {

    final RecommendFragment recommendFragment;

    RetryLoadRunnable(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void run() {
        recommendFragment.onReload();
    }
}

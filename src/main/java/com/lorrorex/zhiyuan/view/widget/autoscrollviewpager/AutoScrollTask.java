/*
 * Runs each turn of AutoScrollViewPager's auto-scroll and posts itself again after the interval.
 */
package com.lorrorex.zhiyuan.view.widget.autoscrollviewpager;

/**
 * Turns the pager once and comes back after the interval while auto-scroll is on.
 */
class AutoScrollTask implements Runnable {

    final AutoScrollViewPager pager;

    AutoScrollTask(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // A run that was already posted when auto-scroll was stopped ends here without turning or
        // reposting.
        if (!pager.autoScrolling) {
            return;
        }
        pager.scrollOnce();
        // Reads the interval on every run, so a new startAutoScroll value applies from the next
        // turn.
        pager.handler.postDelayed(this, pager.interval);
    }
}

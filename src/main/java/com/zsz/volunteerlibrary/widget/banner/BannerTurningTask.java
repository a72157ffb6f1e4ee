/*
 * Runs on the banner's main-thread handler and reposts itself one interval after each turn.
 */
package com.zsz.volunteerlibrary.widget.banner;

/**
 * Turns the banner one page and comes back after the interval.
 */
class BannerTurningTask implements Runnable {

    final ConvenientBanner<?> banner;

    BannerTurningTask(ConvenientBanner<?> banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // When turning is false, it returns without reposting, which ends the chain.
        if (!banner.turning) {
            return;
        }
        banner.turnNext();
        banner.handler.postDelayed(this, banner.turningInterval);
    }
}

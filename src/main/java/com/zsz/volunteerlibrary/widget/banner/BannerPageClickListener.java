/*
 * BannerPageAdapter attaches one to each page view with the page's index in the data list, not its
 * pager position. Listeners therefore see the same index however many loops away the page is.
 */
package com.zsz.volunteerlibrary.widget.banner;

import android.view.View;

/**
 * Reports a tapped page by its position in the data list.
 */
class BannerPageClickListener implements View.OnClickListener {

    final ConvenientBanner<?> banner;
    final int position;

    BannerPageClickListener(ConvenientBanner<?> banner, int position) {
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (banner.itemClickListener != null) {
            banner.itemClickListener.onBannerClick(position);
        }
    }
}

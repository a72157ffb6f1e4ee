/*
 * Click handler for a BannerView: when the view holds a banner, it opens that banner's jump URL
 * with its title and discards any exception the navigation throws.
 */
package com.lorrorex.zhiyuan.view.banner;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerView bannerView;

    BannerClickListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        if (bannerView.banner != null) {
            try {
                bannerView.openJumpUrl(bannerView.getContext(), bannerView.banner.jump_url, bannerView.banner.title);
            } catch (Exception e) {
            }
        }
    }
}

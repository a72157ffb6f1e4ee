/*
 * Holder creator for HomeFragment's banner: each createHolder call returns a new BannerItemView,
 * so every banner page owns its own views.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.zsz.volunteerlibrary.widget.banner.holder.BannerHolderCreator;

class BannerViewHolderFactory implements BannerHolderCreator {

    final HomeFragment homeFragment;

    BannerViewHolderFactory(final HomeFragment argFragment) {
        homeFragment = argFragment;
    }

    @Override
    public BannerItemView createHolder() {
        return new BannerItemView();
    }
}

/*
 * Clicking the recommend page's advertising banner posts a MainActivityBannerEvent built with true
 * on the default EventBus, for whichever subscriber handles it.
 */
package com.lorrorex.zhiyuan.fragment.recommend;

import android.view.View;

import com.lorrorex.zhiyuan.bean.MainActivityBannerEvent;

import de.greenrobot.event.EventBus;

class BannerClickListener implements View.OnClickListener {

    final RecommendFragment recommendFragment;

    BannerClickListener(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(MainActivityBannerEvent.build(true));
    }
}

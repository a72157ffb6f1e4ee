/*
 * Holds one show-or-hide flag for the banner.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 从其他Activity跳转到MainActivity时Banner的显示状态
 */
public class MainActivityBannerEvent extends BaseEvent {

    /**
     * Boxed, but build autoboxes its primitive argument, so instances from build never hold null.
     */
    public Boolean isShowBanner;
    public static MainActivityBannerEvent build(boolean isShowBanner) {
        MainActivityBannerEvent BannerEvent = new MainActivityBannerEvent();
        BannerEvent.isShowBanner=isShowBanner;
        return BannerEvent;
    }
}

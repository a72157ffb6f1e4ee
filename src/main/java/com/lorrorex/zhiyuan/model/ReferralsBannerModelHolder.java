/*
 * Holds the shared LoveshareBannerModel instance; reset calls cancel and clear on the old model,
 * in that order, and then installs a new one.
 */
package com.lorrorex.zhiyuan.model;

class ReferralsBannerModelHolder {
    public static LoveshareBannerModel instance = new LoveshareBannerModel();

    private ReferralsBannerModelHolder() {
        // to avoid initialize
    }

    public static void reset() {
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new LoveshareBannerModel();
        }
    }
}

/*
 * Holds the shared GiftInfoModel; reset calls cancel and clear on the old model, in that order,
 * and then installs a new one.
 */
package com.lorrorex.zhiyuan.model;

class GiftInfoModelHolder {
    public static GiftInfoModel instance = new GiftInfoModel();

    private GiftInfoModelHolder() {
        // to avoid initialize
    }

    public static void reset() {
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new GiftInfoModel();
        }
    }
}

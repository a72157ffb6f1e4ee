/*
 * Keeps one shared ReferralsBannerModel. Reset cancels its pending work and clears its data before
 * a new instance takes its place.
 */
package com.lorrorex.zhiyuan.model;

class ReferralsBannerModel$ReferralsBannerModelHolder {
    public static ReferralsBannerModel instance = new ReferralsBannerModel();
    private ReferralsBannerModel$ReferralsBannerModelHolder() {}

    public static void reset(){
        if(instance != null){
            instance.cancel();
            instance.clear();
            instance = new ReferralsBannerModel() ;
        }
    }
}

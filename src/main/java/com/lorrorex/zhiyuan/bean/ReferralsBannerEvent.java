/*
 * Wraps BannerData for the referrals banner; build stores the reference, sets no event key, and
 * keeps a null as null.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.BannerData;

/**
 * 推荐Banner数据事件
 * 
 */
public class ReferralsBannerEvent extends BaseEvent {
    public BannerData bannerData;
    
    public static ReferralsBannerEvent build(BannerData data){
        ReferralsBannerEvent event= new ReferralsBannerEvent();
        event.bannerData= data;
        
        return event;
    }
}

/*
 * Wraps LoveshareBannerData for delivery to a receiver; build stores the data reference and sets
 * no event key.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.LoveshareBannerData;

public class LoveshareBannerEvent extends BaseEvent {
    public LoveshareBannerData bannerData;
    
    public static LoveshareBannerEvent build(LoveshareBannerData data){
        LoveshareBannerEvent event= new LoveshareBannerEvent();
        event.bannerData= data;
        
        return event;
    }
}

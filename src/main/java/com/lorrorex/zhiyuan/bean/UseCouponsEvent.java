/*
 * Carries a Coupon and a selection flag; the one-argument build leaves isSelected false while the
 * two-argument form sets it, and the public fields and accessors reach the same state.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Coupon;

/**
 * 使用优惠卡事件
 */
public class UseCouponsEvent extends BaseEvent {

    public Coupon coupon;
    public boolean isSelected;

    public static UseCouponsEvent build(Coupon coupon) {
        UseCouponsEvent event = new UseCouponsEvent();
        event.coupon= coupon;
        return event;
    }
    public static UseCouponsEvent build(Coupon coupon, boolean isSelected) {
        UseCouponsEvent event = new UseCouponsEvent();
        event.coupon= coupon;
        event.isSelected= isSelected;

        return event;
    }

    public Coupon getCoupon(){

        return coupon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Mutates this instance, so every holder of the same event object sees the new flag.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}

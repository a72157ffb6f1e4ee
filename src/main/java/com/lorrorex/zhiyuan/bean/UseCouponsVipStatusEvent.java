/*
 * Pairs a VIP report status with the coupon chosen for it, both set by build. It does not extend
 * BaseEvent, so it has no event key, and a null coupon is stored as given.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Coupon;
import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;

/**
 * 选中要使用专业咨询优惠的事件
 *
 */
public class UseCouponsVipStatusEvent {

    public VipReportStatusModel vipReportStatus;
    public Coupon coupon;

    public static UseCouponsVipStatusEvent build(VipReportStatusModel vipReportStatus,  Coupon coupon) {

        UseCouponsVipStatusEvent useCouponsVipStatusEvent = new UseCouponsVipStatusEvent();
        useCouponsVipStatusEvent.vipReportStatus=vipReportStatus;
        useCouponsVipStatusEvent.coupon=coupon;
        return useCouponsVipStatusEvent;
    }

}

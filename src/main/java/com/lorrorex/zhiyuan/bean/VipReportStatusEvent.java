/*
 * Wraps a VipReportStatusModel; build stores the reference, sets no event key, and keeps null as
 * null.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.VipReportStatusModel;

/**
 * 专业咨询数据事件
 *
 */
public class VipReportStatusEvent extends BaseEvent {

    public VipReportStatusModel vipReportStatus ;
    


    public static VipReportStatusEvent build(VipReportStatusModel vipReportStatus) {

        VipReportStatusEvent mVipReportStatusEvent = new VipReportStatusEvent();
        mVipReportStatusEvent.vipReportStatus = vipReportStatus;
        return mVipReportStatusEvent;
    }
}

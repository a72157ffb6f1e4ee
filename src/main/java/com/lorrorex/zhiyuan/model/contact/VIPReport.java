/*
 * Carries one purchased VIP report entry as three string fields with plain getters and setters. It
 * keeps Object's equals, so two instances compare equal only when they are the same object; this
 * decides how VIPReportListData.addMore skips duplicates.
 */
package com.lorrorex.zhiyuan.model.contact;

public class VIPReport {
    public String vip_service_id;
    public String buy_time;
    public String analysis_url;


    public String getAnalysis_url() {
        return analysis_url;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public String getVip_service_id() {
        return vip_service_id;
    }

    public void setAnalysis_url(String analysis_url) {
        this.analysis_url = analysis_url;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public void setVip_service_id(String vip_service_id) {
        this.vip_service_id = vip_service_id;
    }
}

/*
 * Opens the report at a row's position, passing its service id and analysis URL to
 * AppNavigator.openProfessionalReport with the adapter's host context. The report is looked up in
 * the adapter's current list when the tap happens, not when the row was bound.
 */
package com.lorrorex.zhiyuan.adapter.vip;

import android.view.View;

import com.lorrorex.zhiyuan.model.contact.VIPReport;
import com.lorrorex.zhiyuan.view.AppNavigator;

class VipReportClickListener implements View.OnClickListener {
    final VipReportAdapter adapter;
    final int position;

    VipReportClickListener(VipReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String serviceID = ((VIPReport) adapter.reports.get(position)).getVip_service_id();
        String url = ((VIPReport) adapter.reports.get(position)).getAnalysis_url();
        AppNavigator.openProfessionalReport(adapter.hostContext, serviceID, url);
    }
}

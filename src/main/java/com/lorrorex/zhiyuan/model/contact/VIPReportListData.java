/*
 * Holds one page of VIP report results plus the server's total and lets pages be merged. clear
 * empties the list in place, and addMore appends a later page. Comparing getCurrentCount with
 * getTotal_count tells how many reports have been loaded so far.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 乐学VIP 报告接口返回数据
 */
public class VIPReportListData extends ContractBase {
    public int total_count;
    public List<VIPReport> report_list;

    public int getCurrentCount() {
        return report_list == null ? 0 : report_list.size();
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<VIPReport> getReportList() {
        return report_list;
    }

    /**
     * 清空报告列表
     */
    public void clear() {
        if (null != report_list) {
            report_list.clear();
        }
    }

    /**
     * 添加报告列表数据
     */
    public void addMore(VIPReportListData data) {
        if (data != null && data.report_list != null) {
            // With no current entries, the incoming list object itself is adopted rather than
            // copied, so both instances share it and a later clear on either empties both.
            if (report_list == null || report_list.size() == 0) {
                report_list = data.report_list;
            } else {
                for (VIPReport vipReport : data.report_list) {
                    // contains relies on VIPReport.equals, which is identity here, so an
                    // equal-looking report from another page is still appended; each incoming item
                    // costs one scan of the list.
                    if (!report_list.contains(vipReport)) {
                        report_list.add(vipReport);
                    }
                }
            }
        }
    }
}

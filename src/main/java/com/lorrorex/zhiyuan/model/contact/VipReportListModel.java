/*
 * Carries only the total report count on top of ContractBase's fields.
 */
package com.lorrorex.zhiyuan.model.contact;

public class VipReportListModel extends ContractBase {
    public int total_count;
}

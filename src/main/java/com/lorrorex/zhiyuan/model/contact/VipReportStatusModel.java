/*
 * Reports where a user stands in the VIP report flow for a given service id. process holds one of
 * the three PROCESS_STATE codes, and isbuy holds one of the two ISBUY_STATE codes.
 */
package com.lorrorex.zhiyuan.model.contact;

public class VipReportStatusModel extends ContractBase {
    public static final int PROCESS_STATE_PERFECT_INFO = 1;          // 完善信息
    public static final int PROCESS_STATE_QUESTIONNAIRE = 2;         // 问卷调查
    public static final int PROCESS_STATE_VOCATIONAL_ASSESSMENT = 3; // 职业测评
    public static final int ISBUY_STATE_NOTBUE = 0;                  // 未购买
    public static final int ISBUY_STATE_BUE = 1;                     // 购买

    /**
     * 状态
     */
    public int process;

    /**
     * 服务id
     */
    public String vip_service_id;

    /**
     * 是否购买
     */
    public int isbuy;
}

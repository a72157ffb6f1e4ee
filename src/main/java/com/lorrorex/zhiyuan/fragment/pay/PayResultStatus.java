/*
 * Outcomes a third-party payment reports through PayResultInfo events.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 第三方支付结果
 */
public enum PayResultStatus {
    SUCCESS,
    FAIL,
    UNKNOWN,
    CANCEL,
    CONFIRMING
}

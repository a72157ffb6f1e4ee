/*
 * Carries a third-party payment outcome from a handler to subscribers; only create sets its
 * fields.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 第三方支付结果事件（EventBus）。data 为第三方返回的信息，确认支付时作为凭据上传。
 */
public class PayResultInfo {

    private PayResultStatus status;

    private PayMode payMode;

    /**
     * 第三方返回的订单号；为空时由 ProductPayFragment 使用自己保存的交易号
     */
    private String orderId;

    private String errorInfo;

    private String handlerName;

    /**
     * create never sets orderId, so getOrderId returns null for events built here.
     */
    public static PayResultInfo create(PayResultStatus status, PayMode payMode, String data, String handlerName) {
        PayResultInfo info = new PayResultInfo();
        info.status = status;
        info.payMode = payMode;
        // The data argument is stored as errorInfo, so getErrorInfo returns the third-party data
        // whatever the status.
        info.errorInfo = data;
        info.handlerName = handlerName;
        return info;
    }

    public PayResultStatus getStatus() {
        return status;
    }

    public PayMode getPayMode() {
        return payMode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}

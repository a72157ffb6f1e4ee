/*
 * Holds the values of an Alipay request. payInfo is the field AliPayHandler.pay reads: it carries
 * the complete order string passed to PayTask. The remaining fields mirror keys of that order
 * string and are simply stored and returned without checks.
 */
package com.lorrorex.zhiyuan.fragment.pay.alipay;

import com.lorrorex.zhiyuan.fragment.pay.PayRequestParams;

/**
 * @Description : 类的描述： 支付宝支付参数
 */
public class AliPayParams extends PayRequestParams {

    /**
     * Must be non-empty, otherwise AliPayRunnable reports FAIL without calling the SDK.
     */
    private String payInfo;

    private String subject;

    private String orderId;

    private String body;

    /**
     * Kept as a String, like the totalFee argument of AliPayHandler.buildOrderInfo.
     */
    private String totalFee;

    private String notifyUrl;

    private String service;

    private String paymentType;

    private String charset;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}

/*
 * Host screens implement it; a failure carries both a PayFailureType and an int code.
 */
package com.lorrorex.zhiyuan.fragment.pay;

/**
 * 支付过程回调，由 ProductPayFragment 在各个阶段通知宿主页面
 */
public interface PayCallback {

    void onPayStart();

    void onPayEvent(PayEventType type);

    void onPayFailed(PayFailureType type, int code);

    void onPayStop();
}

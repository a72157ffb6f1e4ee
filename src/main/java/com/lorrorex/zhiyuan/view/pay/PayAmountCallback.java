/*
 * RechargePayMoneyModeItemView calls this with the checked state that a tap asks for.
 */
package com.lorrorex.zhiyuan.view.pay;

import android.view.View;

/**
 * 第三方支付方式（支付宝、微信）选择监听
 */
public interface PayAmountCallback {

    void onCheckedChanged(View view, boolean checked);
}

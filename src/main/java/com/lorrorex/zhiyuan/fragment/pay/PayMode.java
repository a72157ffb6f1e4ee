/*
 * Lists the payment choices; getCode gives the platform id, taken from PayEntryPlatItem constants
 * for the two third-party modes.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.lorrorex.zhiyuan.model.contact.PayEntryPlatItem;

/**
 * 支付方式，code 为服务器的支付平台 id（余额支付不走第三方平台，为 0）
 */
public enum PayMode {
    AliPay(PayEntryPlatItem.PLAT_ID_ALI_PAY),
    WxPay(PayEntryPlatItem.PLAT_ID_WX_PAY),
    Account(0);

    private final int code;

    PayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.lorrorex.zhiyuan.model.contact;

/**
 * 立即支付
 */
public class MyLockPayFinishedData extends ContractBase {
}

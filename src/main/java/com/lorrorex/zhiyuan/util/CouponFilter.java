/*
 * Plain enum naming the three ways a coupon list can be shown.
 */
package com.lorrorex.zhiyuan.util;

/**
 * 优惠券列表的查看方式：查看全部、支付时选用、只看可用
 */
public enum CouponFilter {
    LOOK_ALL_COUPONS,
    USE_MY_COUPONS,
    LOOK_VALID_COUPONS
}

/*
 * Pairs a product id with how long its gift animation runs.
 */
package com.lorrorex.zhiyuan.model.contact;

public class GiftAnimationData {

    //产品id
    public int productId;

    //动画时长
    public int animationTime;
}

/*
 * An order with its payment state, prices, remaining payment time and products. Equality and
 * hashing use only order_id.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrder extends ContractBase {

    public static final int ENTITY_TYPE_CONSULT = 8;

    //订单id
    public String order_id;

    //订单状态0：未支付，1：已支付
    public int order_status;

    //支付时间，unix时间戳（单位毫秒）
    public long pay_time;

    //商品 [product1、product2、product3……]；
    public List<MerchandiseInfo> products;

    //订单价格
    public int order_price;

    //原订单价格
    public int orig_price;

    //支付剩余时间(单位毫秒)
    public int time_left;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // equals and hashCode both need a non-null order_id.
        if (o == null || !(o instanceof MyOrder)) {
            return false;
        }
        MyOrder obj = (MyOrder) o;

        return (this.order_id.equals(obj.order_id));
    }

    @Override
    public int hashCode() {
        int code = 0;
        // The hash is the sum of the character codes; for example, "ab" gives 97 + 98 = 195, so
        // equal ids always hash alike.
        for (int i = 0; i < order_id.length(); i++) {
            code += (int) order_id.charAt(i);
        }
        return code;
    }

    @Override
    public String toString() {
        return "MyOrder [order_id=" + order_id + ", order_status=" + order_status + ", time_left "
                + time_left + ", pay_time" + pay_time+ "]" + super.toString();
    }
}

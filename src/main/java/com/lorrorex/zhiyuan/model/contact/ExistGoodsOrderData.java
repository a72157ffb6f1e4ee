/*
 * Carries the id of an order that already exists for the goods.
 */
package com.lorrorex.zhiyuan.model.contact;

public class ExistGoodsOrderData extends ContractBase {

    public String exist_order_id;
}

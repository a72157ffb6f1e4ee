/*
 * One product line in an order, with its cover, name, unit and original price, count and entity
 * type.
 */
package com.lorrorex.zhiyuan.model.contact;

public class MerchandiseInfo
{
    public int product_id;

    public ImageInfo product_cover;

    public String product_name;

    //商品的单价
    public int real_price;

    //商品的数量
    public int count;

    public int orig_price;

    public int entity_type;//商品类型
}

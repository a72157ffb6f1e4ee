/*
 * Describes a lock product that can be bought, with its features, price, purchase state and
 * validity time.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 查看门锁选择列表
 */
public class MyLockData extends ContractBase {

    public List<String> fun_list;
    public String name;
    public int isbuy;//0：未购买，1：已购买
    public int product_id;
    public int real_price;
    public long valid_time;//门锁有效期
}

/*
 * Holds the user's diamond balance returned by the balance query.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * 余额返回对应实体类
 */
public class PayBalanceData extends ContractBase {
	public int diamond_balance;
}

/*
 * Holds the diamond balance and VIP service id returned when a payment is confirmed.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * 确认支付返回的 response
 * 
 */
public class PayConfirmData extends ContractBase {
	private int diamond_balance;
	private String vip_service_id;
	/**
	 * @return the vip_service_id
	 */
	public String getVip_service_id() {
		return vip_service_id;
	}
	public int getDiamondBalance() {
		return diamond_balance;
	}
	/**
	 * Lets a caller overwrite the stored balance.
	 */
	public void setDiamondBalance(int diamond_balance) {
		this.diamond_balance = diamond_balance;
	}
}

/*
 * Holds the payment notice, the current diamond balance and the payment platforms returned when
 * payment information is fetched.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 获取支付信息返回对应实体类
 * 
 */
public class PayInfoData extends ContractBase {

	private String pay_notice;

	private int diamond_balance;// 当前钻石
	
	private List<PayEntryPlatItem> pay_plats;

	public String getDescription() {
		return pay_notice;
	}

	public int getMyBalance() {
		return diamond_balance;
	}
	
	public List<PayEntryPlatItem> getPayPlats() {
		return pay_plats;
	}
}

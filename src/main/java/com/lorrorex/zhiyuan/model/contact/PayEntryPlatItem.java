/*
 * Describes one payment platform as an id plus a display text, with constants for the two known
 * ids.
 */
package com.lorrorex.zhiyuan.model.contact;

public class PayEntryPlatItem {
	
	/**
	 * Platform ids from getPlatId are compared against these values: 2 selects WeChat Pay and 1
	 * selects Alipay.
	 */
	public static final int PLAT_ID_WX_PAY = 2; //微信支付
	
	public static final int PLAT_ID_ALI_PAY = 1; //支付宝支付
	
	private int plat_id; //支付平台id
	
	private String plat_description; //支付平台描述

	public PayEntryPlatItem() {
	}
	
	public PayEntryPlatItem(int platId,String platDes){
		this.plat_id = platId;
		this.plat_description = platDes;
	}

	public int getPlatId() {
		return plat_id;
	}

	/**
	 * Returns plat_description.
	 */
	public String getPlayDescription() {
		return plat_description;
	}

}

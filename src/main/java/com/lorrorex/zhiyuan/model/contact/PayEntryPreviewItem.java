/*
 * Holds one recharge preview tier: the amount recharged and the gift it brings.
 */
package com.lorrorex.zhiyuan.model.contact;

public class PayEntryPreviewItem {

	private int recharge_num;

	private int gift_num;

	public PayEntryPreviewItem() {
	}

	/**
	 * Builds a tier directly; the no-argument constructor leaves both numbers at 0.
	 */
	public PayEntryPreviewItem(int rechargeNum,int giftNum){
		this.recharge_num = rechargeNum;
		this.gift_num = giftNum;
	}
	public int getGiftNum() {
		return gift_num;
	}

	public int getRechargeNum() {
		return recharge_num;
	}
	

}

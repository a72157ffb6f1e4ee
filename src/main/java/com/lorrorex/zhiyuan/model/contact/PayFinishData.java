/*
 * Holds the balances and ids returned after a payment finishes: the real video id, gold coins,
 * diamonds and the VIP service id.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * returns 回调实体类
 * 
 */
public class PayFinishData extends ContractBase {

	/**
	 * The video id to use once the purchase is done, kept apart from any id the request was made
	 * with.
	 */
	private String real_video_id; //真正视频id
	private int coin_gold; //金币余额
	private int diamond_balance; //钻石余额
	private String vip_service_id;

	public int getCoinGold() {
		return coin_gold;
	}
	
	public int getDiamondBalance() {
		return diamond_balance;
	}

	public String getRealVideoId() {
		return real_video_id;
	}

	/**
	 * @return the vip_service_id
	 */
	public String getVip_service_id() {
		return vip_service_id;
	}

}

/*
 * Maps the reply to a course purchase. It carries the order and server trade numbers, the total
 * price, balances of diamonds, live tickets and gold coins, the shortfall in diamonds and in CNY,
 * and the available payment platforms. Everything is read through getters, except coin_gold, which
 * can also be set.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 购买课程返回的实体类
 * 
 */
public class PayBuyData extends ContractBase {
	
	private String exist_order_id;//订单号
	
	private String pay_notice;//cny不够
	
	private float need_more_diamond;
	
	private float total_price;//总价
	
	private int diamond_balance;//当前钻石不够
	
	private List<PayEntryPlatItem> pay_plats;
	
	private String server_trade_no;
	
	private double lack_cny; //人民币差的金额
	private int live_ticket_balance;
	private int coin_gold;

	public int getCoinGold() {
		return coin_gold;
	}
	/**
	 * The only setter here, so a caller can update the coin balance on this object after a
	 * purchase.
	 */
	public void setCoinGold(int mCoinGold) {
		this.coin_gold = mCoinGold;
	}
	public int getLiveTicket() {
		return live_ticket_balance;
	}
	public int getDiamondBalance() {
		return diamond_balance;
	}
	public double getLackCNY() {
		return lack_cny;
	}
	/**
	 * True only when the inherited status is 21; the missing amount itself comes from getLackCNY.
	 */
	public boolean isLackCNY() {
		return status == 21;
	}
	public String getServerTradeNO() {
		return server_trade_no;
	}
	public String getExistOrderId() {
		return exist_order_id;
	}
	public List<PayEntryPlatItem> getPayPlats() {
		return pay_plats;
	}
	public float getTotalPrice() {
		return total_price;
	}
	public String getDescription() {
		return pay_notice;
	}
	/**
	 * Returns the same field as getDiamondBalance.
	 */
	public int getMyBalance() {
		return diamond_balance;
	}
	public float getNeedMore(){
		return need_more_diamond;
	}

}

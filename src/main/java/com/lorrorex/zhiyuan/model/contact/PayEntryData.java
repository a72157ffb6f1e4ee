/*
 * Maps the recharge entry screen. It holds the unit price, the lower and upper bounds for a
 * recharge amount, a description and tips, the payment platforms, and preview tiers that pair an
 * amount with a gift. Each value has a getter and, except the tips, a setter.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class PayEntryData extends ContractBase {

	private float unit_price;
	
	/**
	 * The largest recharge amount the server allows; it pairs with recharge_lowbound as the
	 * allowed range.
	 */
	private int recharge_upbound;
	
	private int recharge_lowbound;
	
	private String description;
	
	private String pay_tips;
	
	private List<PayEntryPlatItem> pay_plats;
	
	/**
	 * Each entry pairs a recharge number with the gift number granted for it.
	 */
	private List<PayEntryPreviewItem> previews;

	public List<PayEntryPlatItem> getPayPlats() {
		return pay_plats;
	}

	public void setPayPlats(List<PayEntryPlatItem> payPlats) {
		this.pay_plats = payPlats;
	}

	public float getUnitPrice() {
		return unit_price;
	}

	public void setUnitPrice(float unitPrice) {
		this.unit_price = unitPrice;
	}

	public int getRechargeUpBound() {
		return recharge_upbound;
	}

	public void setRechargeUpBound(int rechargeUpBound) {
		this.recharge_upbound = rechargeUpBound;
	}

	public int getRechargeLowBound() {
		return recharge_lowbound;
	}

	public void setRechargeLowBound(int rechargeLowBound) {
		this.recharge_lowbound = rechargeLowBound;
	}

	public List<PayEntryPreviewItem> getPreviews() {
		return previews;
	}

	public void setPreviews(List<PayEntryPreviewItem> previews) {
		this.previews = previews;
	}

	/**
	 * Pay tips have no setter, so they only come from the response.
	 */
	public String getPayTips() {
		return pay_tips;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	
	
}

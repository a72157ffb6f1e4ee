/*
 * Accumulates pages of coupons against coupons_count and counts the coupons still unused.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CouponData extends ContractBase{

	public int coupons_count;
	public List<Coupon> coupons;
	
	
	/**
	 * Adopts the incoming list when empty, otherwise appends coupons not contained. Because Coupon
	 * uses identity equality, only the very same objects are skipped.
	 */
	public void addMore(CouponData newData) {
		if (newData != null) {
			if (this.coupons == null || this.coupons.size() == 0) {
				this.coupons = newData.coupons;
			}else{
				for (Coupon coupon : newData.coupons) {
					if (!this.coupons.contains(coupon)) {
						this.coupons.add(coupon);
					}
				}
			}
		}
	}
	
	public int getCurrentSize() {
		return coupons==null ? 0 : coupons.size();
	}

	public int getTotalCount() {
		return coupons_count;
	}
	
	public void clear() {
		if (coupons != null) {
			coupons.clear();
		}
	}


	public List<Coupon> getCoupons() {
		return coupons;
	}

	/**
	 * 获取未使用的优惠券数量
	 */
	public int getAvaliableCount() {
		int unUsedCount = 0;
		if (coupons != null && coupons.size() > 0) {
			for (Coupon coupon :coupons ) {
				if (coupon.status == Coupon.STATUS_UNUSED) {
					unUsedCount += 1;
				}
			}
		}
		return unUsedCount;
	}
}

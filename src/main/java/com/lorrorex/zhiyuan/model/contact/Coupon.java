/*
 * Serializable coupon record with a price, image, validity window and a status taking one of three
 * named values: unused, already used or expired. It does not override equals, so list lookups
 * compare coupons by identity.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.io.Serializable;

public class Coupon implements Serializable{

	public static final int STATUS_UNUSED = 1;
	public static final int STATUS_ALREADY_USED = 2;
	public static final int STATUS_EXPIRED = 3;
	
	public int coupon_id;
	public String name;
	public String description;
	public int price;
	public CouponImageInfo image;
	public int status;
	public long valid_start_time;
	public long valid_end_time;

	public static class CouponImageInfo implements Serializable {

		public int width;
		public int height;
		public String url;
	}
}

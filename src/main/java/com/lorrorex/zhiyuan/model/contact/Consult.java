/*
 * Describes one consultation with its teacher, pricing, timing and order details. Identity is
 * consult_id alone: equals and hashCode ignore every other field, so two records for the same
 * consult with different status compare equal.
 */
package com.lorrorex.zhiyuan.model.contact;

public class Consult {

	public int consult_id;
	public int user_id;
	public int teacher_id;
	public int status;
	public String teacher_name;
	public int teacher_sex;
	public ImageInfo teacher_icon;
	public int teacher_arts;
	public int orig_price;
	public int real_price;
	public int time_left;
	public int end_time;
	public int consult_type;
	public int time_pay_begin;
	public String mobile;
	public int left_seat;
	public int order_status;
	public String order_id;
	public int buy_time;
	public int start_time;

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof Consult)) {
			return false;
		}
		Consult that = (Consult) o;
		if (this.consult_id != that.consult_id) {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return consult_id;
	}

}

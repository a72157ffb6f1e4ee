/*
 * One day of a teacher's consultation schedule and its time spans, each with a product, prices and
 * booked state. Both classes are Serializable, so the spans can serialize with the day.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.io.Serializable;
import java.util.List;

public class TeacherReserveTimeBean extends ContractBase implements Serializable {
	private static final long serialVersionUID = 1L;
	public String day;//日期
	public String day_name;//周几
	public int teacher_id;
	public String teacher_name;
	public List<ReserveTimespan> timespan;
	//是否为选中的日期
	public int dateSelected;
	
	/**
	 * Static, so a span can be created and serialized on its own, without an enclosing day object.
	 */
	public static class ReserveTimespan implements Serializable{
		public boolean available;//本日期下是否有可用时间段
		public boolean has_bought;//此时间段是否已被购买
		public int consult_id;
		public String start_time;//格式为"HH:MM"
		public String end_time;
		public int product_id;
		public String product_name;
		public int real_price;
		public int orig_price;
		//是否为选中的时间
		public int timeSelected;
	}
}

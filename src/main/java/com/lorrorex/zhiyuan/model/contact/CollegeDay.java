/*
 * Response carrying one integer, last_time, on top of the shared status fields.
 */
package com.lorrorex.zhiyuan.model.contact;

public class CollegeDay extends ContractBase {
	
	public int last_time;
}

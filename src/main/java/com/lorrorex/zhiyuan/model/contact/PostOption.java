package com.lorrorex.zhiyuan.model.contact;

/**
 * 学问投票的选项类
 *
 */
public class PostOption {

	public int option_id; //投票选项 ID
	public String option_content; //投票选项内容
	/**
	 * Starts false; the other fields follow server key names.
	 */
	public boolean isChecked;
}

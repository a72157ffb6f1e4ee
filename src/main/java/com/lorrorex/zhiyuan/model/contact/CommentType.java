/*
 * Enumerates the comment list kinds, each carrying a fixed int code, and converts between a kind
 * and its code in both directions.
 */
package com.lorrorex.zhiyuan.model.contact;

/**
 * 评论类型
 * 
 */
enum CommentType {
	/***
	 * 默认
	 */
	Defulat(0),
	/***
	 * 置顶
	 */
	Overhead(1),
	/***
	 * 热门
	 */
	Hot(2),
	/***
	 * 最新
	 */
	New(3),
	/***
	 * 今天
	 */
	Today(4);
	
	
	private int value = 0;

	private CommentType(int value) {
		this.value = value;
	}

	/**
	 * Overloads the enum's built-in valueOf(String) to map the codes 0 to 4 back to their
	 * constants; any other number, such as 5 or -1, yields null rather than an exception.
	 */
	public static CommentType valueOf(int value) {
		switch (value) {
		case 0:
			return Defulat;
		case 1:
			return Overhead;
		case 2:
			return Hot;
		case 3:
			return New;
		case 4:
			return Today;
		default:
			return null;
		}
	}

	public int value() {
		return this.value;
	}
}

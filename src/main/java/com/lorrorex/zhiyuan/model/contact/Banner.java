/*
 * Plain data holder for one banner: its size, image url, target url and title.
 */
package com.lorrorex.zhiyuan.model.contact;

public class Banner {

	public int width;
	public int height;
	public String url;
	public String jump_url;
	public String title;
}

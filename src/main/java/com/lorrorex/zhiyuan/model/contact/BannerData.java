/*
 * Describes a banner block: a status, a display flag, start and end times, and the big and small
 * images to show. Only the nested image type is Serializable.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.io.Serializable;
import java.util.List;

public class BannerData {

	public int status;
	/**
	 * 这个字段表示是否展示banner
	 */
	public boolean is_display;
	public long start_time;
	public long end_time;
	public String now_time;
	/**
	 * banner展示的大图
	 */
	public List<Banner> big_images;
	/**
	 * banner展示的小图
	 */
	public BannerImageInfo small_image;

	public static class BannerImageInfo implements Serializable {

		public int width;
		public int height;
		public String url;
	}
}

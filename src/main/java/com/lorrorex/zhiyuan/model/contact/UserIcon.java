/*
 * A user's icon. url, width and height are marked Expose, while status and localFilePath are not
 * and are left out when Gson excludes unexposed fields. status holds ICON_STATUS_FINISH or
 * ICON_STATUS_ERROR.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;

public class UserIcon {
	/**
	 * 图片状态，出错
	 */
	public static final int ICON_STATUS_ERROR = 2;
	/**
	 * 图片状态，已完成
	 */
	public static final int ICON_STATUS_FINISH = 1;
	@Expose
	public String url;
	@Expose
	public int width;
	@Expose
	public int height;
	public int status;
	public String localFilePath;
}

/*
 * Describes a chat voice clip. Only url and length are exposed to Gson; status and the local path
 * are device-side, and the path is derived lazily from the URL's file name.
 */
package com.lorrorex.zhiyuan.chat.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lorrorex.zhiyuan.util.file.StoragePaths;

public class ChatAudioInfo {
	@Expose
	public String	url;
	@Expose
	public float	length;

	public static final int AUDIO_STATUS_INPROGRESS = 0;
	public static final int	AUDIO_STATUS_FINISH	= 1;
	public static final int	AUDIO_STATUS_ERROR	= 2;
	public int		status;				// 语音状态
	public String	localFilePath;

	public String getLocalFilePath() {
		if (TextUtils.isEmpty(localFilePath)) {
			String filename = getUrlFileName();
			if (!TextUtils.isEmpty(filename)) {
				// The file name keeps its leading slash, so a URL ending in "/b.mp3" yields the
				// audio directory plus "/b.mp3"; the result is cached, so later calls skip the
				// lookup.
				localFilePath = StoragePaths.getAudioDir() + filename;
			}
		}

		return localFilePath;
	}

	/**
	 * 得到 url 中最后一个 / 及其后的部分，如：/xxxx.mp3
	 */
	public String getUrlFileName() {
		return !TextUtils.isEmpty(url) ? url.substring(url.lastIndexOf('/'), url.length()) : null;
	}
}

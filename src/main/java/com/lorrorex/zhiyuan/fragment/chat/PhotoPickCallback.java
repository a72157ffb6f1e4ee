/*
 * Crop callback that passes the absolute path of each received file to sendImageFile on the chat
 * room fragment.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import java.io.File;

import com.lorrorex.zhiyuan.util.CropCallback;

class PhotoPickCallback implements CropCallback{
	final ChatroomFragment fragment;

	PhotoPickCallback(ChatroomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFileReceived(final File file) {
		fragment.sendImageFile(file.getAbsolutePath());
		return;
	}
}

/*
 * Forwards a compressed photo file to its owning activity, which starts the system crop screen on
 * that file's Uri.
 */
package com.lorrorex.zhiyuan.activity.photocrop;

import android.net.Uri;

import com.lorrorex.zhiyuan.util.CropCallback;

import java.io.File;

class CropFileCallback implements CropCallback {

	final CropImageBaseActivity activity;

	CropFileCallback(CropImageBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileReceived(File outputFile) {
		activity.startCrop(Uri.fromFile(outputFile));
	}
}

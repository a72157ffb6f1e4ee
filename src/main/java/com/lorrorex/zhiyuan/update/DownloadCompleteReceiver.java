/*
 * Reacts to download-complete broadcasts for its ApkUpdater, reading that updater's preferences
 * and helper directly. It acts only when the broadcast id equals the saved id and the provider
 * reports status 8. It then clears both saved keys, unregisters itself so later broadcasts are
 * ignored, and calls installApk to open the file.
 */
package com.lorrorex.zhiyuan.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * APP下载完成的广播
 * 
 * 
 */
class DownloadCompleteReceiver extends BroadcastReceiver {

	final ApkUpdater updater;

	DownloadCompleteReceiver(ApkUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// get complete downloadHelper id
		long completeDownloadId = intent.getLongExtra("extra_download_id", 0);
		// to make sure it's the most recently downloaded one.
		long currentDownloadId = updater.preferences.getLong(ApkUpdater.KEY_DOWNLOAD_ID, -1);
		if (completeDownloadId == currentDownloadId) {
			int status = ApkUpdater.getDownloadStatus(updater.downloadManager, currentDownloadId);
			if (status == 8) {
				updater.preferences.edit().remove(ApkUpdater.KEY_DOWNLOAD_ID).commit();
				updater.preferences.edit().remove(ApkUpdater.KEY_DOWNLOAD_VERSION).commit();
				context.unregisterReceiver(updater.downloadReceiver);
				// 可以安装了
				ApkUpdater.installApk(context, updater.versionName);
			}
		}
	}
}

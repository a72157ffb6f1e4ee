/*
 * Callback contract for download progress, status changes and completion; ApkDownloadThread calls
 * only onComplete.
 */
package com.lorrorex.zhiyuan.update;

public interface DownloadListener {
	// 进度发生改变回调
	public void onProgress(long sofar, long totalSize, int exception);

	// 状态发生改变回调
	public void onStatusChanged(int status);

	// 完成
	public void onComplete(int downloadId, boolean bSuccess);

}

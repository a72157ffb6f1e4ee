/*
 * Downloads one URL to a local file on its own thread and reports the result once to a
 * DownloadListener. The constructor fixes the source, the directory and the suffix. setListener
 * must be called before start for the callback to fire, and cancel may be called from another
 * thread to stop the copy loop. run creates the directory, streams the response body into savePath
 * plus fileSuffix, and records success only if the loop ends without cancellation or exception.
 */
package com.lorrorex.zhiyuan.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadThread extends Thread {

	private String url;
	private String savePath;// 存放要下载的文件的目录

	private int downloadId;
	private DownloadListener listener;
	private long contentLength;// 文件总体大小
	private final int timeoutMillis = 20 * 1000;// 设置链接超时时间为20s
	private Boolean cancelled = false;// 是否中途取消下载
	private Boolean succeeded = false;// 是否下载成功
	private String fileSuffix;// 下载文件的后缀名

	public ApkDownloadThread(String url, String savePath, String fileSuffix) {
		this.url = url;
		this.savePath = savePath;
		this.fileSuffix = fileSuffix;
	}

	/**
	 * 取消下载
	 */
	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * 设置下载监听器
	 * 
	 * @param listener
	 */
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * 获得内容总体积大小
	 * 
	 * @return
	 */
	public long getContentLength() {
		return this.contentLength;
	}

	@Override
	public void run() {
		// 判断目标文件夹是否存在，如果不存在则创建
		File saveDir = new File(this.savePath);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}

		InputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			URL url = new URL(this.url);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// 设置URL连接的超时时间，不能为负数，如果设置为0表示永远不超时
			connection.setConnectTimeout(timeoutMillis);
			// 设置读取数据的超时时间，不能为负数，单位为毫秒.如果读取数据超过了设置的超时时间，会抛java.net.SocketTimeoutException.
			connection.setReadTimeout(timeoutMillis);
			// 连接指定的资源
			connection.connect();
			// 获取返回的数据
			contentLength = connection.getContentLength();
			inputStream = connection.getInputStream();

			// No separator is inserted, so savePath must end with one for the file to land inside
			// the directory created above.
			outputStream = new FileOutputStream(this.savePath + this.fileSuffix);
			byte[] buffer = new byte[1204];
			int length;
			int downloadByteSize = 0;
			// The cancel flag is checked once per buffer, so a cancellation stops after at most
			// one more chunk and leaves a partial file behind.
			while (!cancelled) {
				length = inputStream.read(buffer);
				if (length == -1) {
					break;
				}
				downloadByteSize += length;
				outputStream.write(buffer, 0, length);
			}

			this.succeeded = !cancelled;

		} catch (Exception e) {
			this.succeeded = false;
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (listener != null) {
			listener.onComplete(downloadId, this.succeeded);
		}
	}
}

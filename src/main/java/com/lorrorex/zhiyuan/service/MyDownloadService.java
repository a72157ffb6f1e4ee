/*
 * Runs one download at a time on a background ApkDownloadThread, with this service as its
 * listener. onStartCommand reads the URL and an optional save directory from the intent, takes the
 * file name from the URL and starts the thread. The thread's callbacks post DownloadEvent messages
 * on the default EventBus, with progress limited to one event per second. When the download ends,
 * the callbacks clear downloadThread so a later start command can begin a new one. Destroying the
 * service cancels a running download.
 */
package com.lorrorex.zhiyuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorrorex.zhiyuan.providers.downloads.DownloadEvent;
import com.lorrorex.zhiyuan.update.ApkDownloadThread;
import com.lorrorex.zhiyuan.update.DownloadListener;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.file.StoragePaths;

import de.greenrobot.event.EventBus;

import org.apache.http.util.TextUtils;

/**
 * 下载服务 处理下载请求
 * 
 */
public class MyDownloadService extends Service implements DownloadListener {

  public static final String EXTRA_DOWN_URL = "downUrl";
  public static final String EXTRA_SAVE_PATH = "BUNDLE_KEY_SAVAPATH";

  /**
   * Non-null only while a download runs; onStartCommand checks it so that a second download is not
   * started.
   */
  private ApkDownloadThread downloadThread;
  private String url;
  private String filePath;
  /**
   * Progress callbacks are dropped until this many milliseconds have passed since the last posted
   * one. lastProgressTime starts at 0, so the first callback after creation posts.
   */
  private final long progressIntervalMillis = 1000;
  private long lastProgressTime;

  @Override
  public void onStatusChanged(int status) {
    // Clearing the thread here lets the next start command launch a new download.
    downloadThread = null;
    Logger.d("DownloadIntentService", "onDownLoadError:");
  }

  @Override
  public void onComplete(int status, boolean result) {
    downloadThread = null;
    // Only a successful result posts an event, with status 8 and percent fixed at 100; a failed
    // result is only logged.
    if (result)
    	EventBus.getDefault().post(
			DownloadEvent.create(url, 8, 100,
				filePath));
    Logger.d("DownloadIntentService", "onDownLoadStop:" + result);
  }

  @Override
  public void onProgress(long finishedLength, long totalLength, int percent) {
    long timeElapse = System.currentTimeMillis() - lastProgressTime;
    if (timeElapse >= progressIntervalMillis) {
      lastProgressTime = System.currentTimeMillis();
      EventBus.getDefault()
          .post(DownloadEvent.create(url, 2, percent, filePath));
      Logger.d("DownloadIntentService", "onDownloadProgress:" + percent);
    }
  }

  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }

  @Override
  public void onDestroy() {
    if (downloadThread != null) {
      downloadThread.cancel();
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    int result = START_STICKY;
    // Start commands that arrive while a download runs, and null intents, leave everything as is
    // and return START_STICKY.
    if (intent != null && downloadThread == null) {
      url = intent.getStringExtra(EXTRA_DOWN_URL);
      if (!TextUtils.isEmpty(url)) {
    	  
		String filePaths = intent.getStringExtra(EXTRA_SAVE_PATH);
		String target;
		// filePath is built by plain concatenation, so a given directory needs a trailing
		// separator for filePath to point inside it.
		if (!TextUtils.isEmpty(filePaths)) {
			target = filePaths;
		} else {
			target = StoragePaths.getDownloadDir();
		}
        
        
		// Everything after the last slash becomes the file name, e.g. a URL ending in /app/v2.apk
		// gives v2.apk. A URL without a slash gives index 0 and uses the whole URL.
		int beginIndex = url.lastIndexOf("/") + 1;
		int endIndex = url.length();
		String fileName = url.substring(beginIndex, endIndex);
		filePath = target + fileName;
		downloadThread = new ApkDownloadThread(url, target, fileName);
		downloadThread.setListener(this);
        downloadThread.start();
        // The result changes to the superclass default only when a download was actually started.
        result = super.onStartCommand(intent, flags, startId);
      }
    }
    return result;
  }

}

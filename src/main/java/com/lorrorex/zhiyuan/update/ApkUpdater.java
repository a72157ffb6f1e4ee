/*
 * Drives an app update through DownloadManagerHelper and remembers the queued download in private
 * preferences. The constructor opens the VersionUpdate preferences and registers a
 * DownloadCompleteReceiver. startDownload clears the previous download and the update folder,
 * enqueues the new download and saves its id and version. isVersionDownloaded checks a saved
 * download against a version, and installApk, which the receiver triggers, opens the finished
 * file.
 */
package com.lorrorex.zhiyuan.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.providers.DownloadManagerHelper;
import com.lorrorex.zhiyuan.providers.DownloadQuery;
import com.lorrorex.zhiyuan.providers.DownloadRequest;
import com.lorrorex.zhiyuan.util.file.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Apk更新的工具类
 * 
 * 
 */
public class ApkUpdater {

	private String downloadUrl;
	private String title;
	private String description;
	String versionName;

	public static final String KEY_DOWNLOAD_ID = "apkDownloadId";
	public static final String KEY_DOWNLOAD_VERSION = "apkDownloadVersion";
	public static final String PREFS_NAME = "VersionUpdate";

	// APK名字
	public static String APK_NAME_FORMAT = "Zhiyuan_%s.apk";

	/**
	 * Registered in the constructor; it unregisters itself once the saved download completes with
	 * status 8, after which this updater stops listening.
	 */
	DownloadCompleteReceiver downloadReceiver;
	DownloadManagerHelper downloadManager;
	SharedPreferences preferences;

	public ApkUpdater(Context context, String downloadUrl, String versionName, String title, String description) {
		// 下载的url
		this.downloadUrl = downloadUrl;
		// 版本号
		this.versionName = versionName;
		// 通知栏标题
		this.title = title;
		// 通知栏详情
		this.description = description;
		downloadManager = new DownloadManagerHelper(context.getContentResolver(), context.getPackageName());
		downloadManager.setAccessAllDownloads(false);
		downloadReceiver = new DownloadCompleteReceiver(this);

		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		context.registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
	}

	/**
	 * 
	 * 下载的状态
	 * 
	 * @param downloadManager
	 * @param id
	 *            下载的id
	 * @return 下载状态，查询不到时返回-1
	 */
	public static int getDownloadStatus(DownloadManagerHelper downloadManager, long id) {
		// Starts at -1, so an id with no matching row or a null cursor reports -1; the cursor is
		// closed in finally even if the query throws.
		int status = -1;
		DownloadQuery query = new DownloadQuery().setFilterById(id);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);
			if (cursor != null && cursor.moveToFirst()) {
				status = cursor.getInt(cursor.getColumnIndex("status"));
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return status;
	}

	/**
	 * @param context
	 *            上下文
	 * @param versionName
	 *            版本号
	 * @return 记录的下载是否为该版本且状态为2
	 */
	public static boolean isVersionDownloaded(Context context, String versionName) {
		DownloadManagerHelper downloadManager = new DownloadManagerHelper(context.getContentResolver(), context.getPackageName());

		SharedPreferences preferences = ZhiyuanApplication.getInstance().getSharedPreferences(ApkUpdater.PREFS_NAME, Context.MODE_PRIVATE);
		// The defaults of -1 and an empty version mean nothing was saved, and in that case the
		// method returns false without querying.
		long id = preferences.getLong(ApkUpdater.KEY_DOWNLOAD_ID, -1);
		String version = preferences.getString(ApkUpdater.KEY_DOWNLOAD_VERSION, "");
		boolean downloaded = false;
		if (id != -1 && !TextUtils.isEmpty(version)) {
			// For the same version, the result is true only when the provider reports status 2. A
			// different version counts as stale: it is removed from the provider and both keys are
			// cleared.
			if (version.equals(versionName)) {
				int status = ApkUpdater.getDownloadStatus(downloadManager, id);
				if (status == 2) {
					downloaded = true;
				}
			} else {
				downloadManager.remove(id);
				preferences.edit().remove(ApkUpdater.KEY_DOWNLOAD_ID).commit();
				preferences.edit().remove(ApkUpdater.KEY_DOWNLOAD_VERSION).commit();
			}
		}
		return downloaded;

	}

	/**
	 * Builds the expected path from APK_NAME_FORMAT, so version 5.2.1 gives Zhiyuan_5.2.1.apk
	 * under zhiyuan/update. The view intent starts only if a non-empty regular file exists there;
	 * otherwise the method returns false.
	 */
	public static boolean installApk(Context context, String versionName) {
		boolean success = true;
		// 已经下载好文件的绝对路径
		String apkPath;
		File zhiyuanApkFileFolder;
		apkPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
				.append("/zhiyuan/update/").append(String.format(ApkUpdater.APK_NAME_FORMAT, versionName)).toString();
		// 初始化intent
		Intent intent = new Intent(Intent.ACTION_VIEW);
		zhiyuanApkFileFolder = new File(apkPath);
		if (zhiyuanApkFileFolder != null && zhiyuanApkFileFolder.length() > 0 && zhiyuanApkFileFolder.exists()
				&& zhiyuanApkFileFolder.isFile()) {
			intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			success = false;
		}
		return success;

	}

	public void startDownload() {
		// 删去老版本的下载
		long id = preferences.getLong(KEY_DOWNLOAD_ID, -1);
		// The earlier download is removed and its id forgotten before the folder is wiped, so the
		// receiver cannot match a stale id.
		if (id != -1) {
			downloadManager.remove(id);
			preferences.edit().remove(KEY_DOWNLOAD_ID).commit();
		}

		// Clears the update folder so that files from earlier versions do not linger; an
		// IOException is swallowed so a failed cleanup never blocks the new download.
		try {
			FileUtil.deleteDirectory(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
					.append("/zhiyuan/update/").toString(), false);
		} catch (IOException e1) {
			// 清理失败时忽略
		}

		// 下载的url
		Uri resource = Uri.parse(downloadUrl);
		DownloadRequest request = new DownloadRequest(resource);
		// 通知栏标题
		request.setTitle(title);
		// 通知栏详情
		request.setDescription(description);
		// 允许的网络类型
		request.setAllowedNetworkTypes(3);
		// 是否漫游
		request.setAllowedOverRoaming(false);

		// 外部存储文件夹的绝对路径
		File zhiyuanApkFolder = Environment.getExternalStoragePublicDirectory("/zhiyuan/update/");
		if (!zhiyuanApkFolder.exists() || zhiyuanApkFolder.isDirectory() == false) {
			zhiyuanApkFolder.mkdirs();
		}

		// 命名格式Zhiyuan_5.2.1.apk
		request.setDestinationInExternalPublicDir("/zhiyuan/update/", String.format(APK_NAME_FORMAT, versionName));

		MimeTypeMap mime = MimeTypeMap.getSingleton();
		// The MIME type is looked up from the URL's file extension; an unknown extension gives
		// null, which is passed on unchanged.
		String mimetype = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl));
		request.setMimeType(mimetype);

		// enqueue returns the new download's id, which is saved with the version so that
		// isVersionDownloaded and the receiver can recognise this download.
		preferences.edit().putLong(KEY_DOWNLOAD_ID, downloadManager.enqueue(request)).commit();
		preferences.edit().putString(ApkUpdater.KEY_DOWNLOAD_VERSION, versionName).commit();
	}
}

/*
 * Checks the server for a newer app version and supplies the helpers that the version listener
 * relies on. checkUpdateWithResult first clears the stored new-version flag, then queues a Gson
 * request for the version endpoint. The reply goes to UpdateResponseListener, with showResult
 * deciding whether informational messages appear, and errors go to PrintErrorListener.
 * getArchiveVersion, isNewerVersion and showUpgradeNotice are package-private so that listener can
 * look for an already-downloaded package, compare versions and start a download.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.VersionInfo;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.update.ApkUpdater;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.file.StoragePaths;

import java.util.Arrays;
import java.util.List;

import org.apache.http.util.TextUtils;

@SuppressWarnings("deprecation")
public class UpdateChecker {
	public static void checkUpdate(Context context) {
		checkUpdateWithResult(context, false);
	}

	public static void checkUpdateWithResult(Context context, boolean showResult) {
		// Cleared before the request is queued, so the flag reads false until a reply is handled;
		// UpdateResponseListener then sets it from the version comparison.
		SettingPreferences.getInstance(context).setNewVersion(false);
		RequestManager.addRequest(new GsonRequest<VersionInfo>(
				UrlConstants.versionUrl, VersionInfo.class,
				new UpdateResponseListener(context, showResult),
				new PrintErrorListener()), UpdateChecker.class);
	}

	// 返回已下载安装包的版本名，不存在时返回空串
	static String getArchiveVersion(String version) {
		try {
			// Builds the path from the update directory plus APK_NAME_FORMAT filled with the
			// version, and reads that file's package info; a missing or unparsable file gives null
			// and falls through.
			PackageInfo packageInfo = ZhiyuanApplication.getInstance().getPackageManager()
					.getPackageArchiveInfo(
							StoragePaths.getUpdateDir()
									+ String.format(ApkUpdater.APK_NAME_FORMAT, version),
							PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				return packageInfo.versionName;
			}
		} catch (Exception e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		// Returns an empty string when no readable package exists or the lookup throws, so callers
		// can call equals on the result without a null check.
		return "";
	}

	/**
	 * Starts an ApkUpdater download only when both the URL and the version are non-empty;
	 * otherwise it does nothing.
	 */
	static void showUpgradeNotice(String downloadUrl, String version) {
		if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(version)) {
			ApkUpdater apkUpdater = new ApkUpdater(
					ZhiyuanApplication.getInstance(),
					downloadUrl,
					version,
					ZhiyuanApplication.getInstance().getString(R.string.app_name),
					"版本升级");
			apkUpdater.startDownload();
		}
	}

	/**
	 * Compares dotted numeric versions segment by segment and returns true only if toCheck is
	 * strictly newer than scale. For example, "1.10" vs "1.9" compares 1 with 1, then 10 with 9,
	 * giving true. "1.2" vs "1.2.0" runs out of toCheck segments while they are still equal,
	 * giving false, because extra segments in scale are never examined. A non-numeric segment
	 * throws inside the try and yields false.
	 */
	static boolean isNewerVersion(String toCheck, String scale) {
		if (!TextUtils.isEmpty(toCheck) && !TextUtils.isEmpty(scale)) {
			try {
				List<String> toCheckList = Arrays.asList(toCheck.split("\\."));
				List<String> scaleList = Arrays.asList(scale.split("\\."));
				for (int i = 0; i < toCheckList.size(); ++i) {
					int toCheckInt = Integer.parseInt(toCheckList.get(i));
					// A segment missing from scale counts as 0, so "1.2.1" vs "1.2" compares 1
					// with 0 at the third position and returns true.
					int scaleInt = 0;
					if (i < scaleList.size()) {
						scaleInt = Integer.parseInt(scaleList.get(i));
					}
					if (toCheckInt > scaleInt) {
						return true;
					} else if (scaleInt > toCheckInt) {
						return false;
					}
				}
			} catch (Exception e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}

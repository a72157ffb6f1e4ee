/*
 * Handles the parsed version reply and decides which upgrade prompt, if any, to show.
 * handleVersionInfo first lets CommonResponseHandler consume a status it recognises. For a
 * successful reply, it then compares the server version with the installed version name and stores
 * the result in SettingPreferences. It next branches on three things: whether a package file
 * matching the new version is already on disk, whether the update is forced, and whether
 * ApkUpdater reports the version as downloaded. Each prompt gets a callback that carries this
 * listener and the version, plus the download URL when no matching package file exists.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.VersionInfo;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.update.ApkUpdater;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.CustomDialog;

final class UpdateResponseListener implements Response.Listener<VersionInfo> {

	final Context context;
	/**
	 * When false, the "updating" and "already latest" notices are suppressed; upgrade prompts
	 * appear either way.
	 */
	final boolean showMessage;

	UpdateResponseListener(Context context, boolean showMessage) {
		this.context = context;
		this.showMessage = showMessage;
	}

	public void handleVersionInfo(VersionInfo versionInfo) {
		Logger.d("CheckUpdateHelper", (versionInfo != null ? versionInfo.toString() : "null"));
		if (versionInfo != null){
			// A true result returns before the new-version flag is written, so the flag keeps
			// whatever value it had.
			if (CommonResponseHandler.handleStatus(context, versionInfo.status, versionInfo.error_info)) {
				return;
			}
		}
		if (versionInfo != null && versionInfo.isSeccuss()) {
			String local = AppUtils.getVersionName(ZhiyuanApplication.getInstance());
			String newVersion = versionInfo.app_version;
			String downloadUrl = versionInfo.download_url;
			String archiveApk = UpdateChecker.getArchiveVersion(newVersion);
			// The server version must be strictly newer than the installed version name; equal,
			// older or unparsable versions count as not new.
			boolean isNewVersion = UpdateChecker.isNewerVersion(newVersion, local);
			SettingPreferences.getInstance(context).setNewVersion(isNewVersion);
			// A newer version whose package file is already on disk, so the dialog callbacks below
			// receive only the version and not the download URL.
			if (isNewVersion && archiveApk.equals(newVersion)) {
				// 已存在对应版本的安装包
				if (ApkUpdater.isVersionDownloaded(context, newVersion)) {
					if (showMessage) {
						DialogHelper.showNullSafeDialog(context, "正在更新软件", "", null);
					}
					return;
				}
				// A forced update shows a dialog that cannot be dismissed by cancelling or by
				// touching outside it.
				if (versionInfo.force_update) {
					CustomDialog d = DialogHelper.showThreeButtonDialog(context,
							context.getString(R.string.dialog_new_force_version),
							"",
							context.getString(R.string.dialog_upgrade_now),
							new SaveRefreshMainCallback(this, newVersion));
					d.setCancelable(false);
					d.setCanceledOnTouchOutside(false);
				} else {
					DialogHelper.showThreeButtonDialog(context,
							context.getString(R.string.dialog_new_version), "",
							context.getString(R.string.dialog_upgrade_now),
							new SaveCallback(this, newVersion));
				}
			} else if (isNewVersion){
				if (versionInfo.force_update) {
					// If ApkUpdater already reports this version as downloaded, a notice with
					// RefreshMainCallback replaces the forced-upgrade prompt.
					if (ApkUpdater.isVersionDownloaded(context, newVersion)) {
						DialogHelper.showNullSafeDialog(context, "正在更新程序，请稍后", "",
								new RefreshMainCallback(this));
					} else {
						CustomDialog d = DialogHelper.showThreeButtonDialog(context,
								context.getString(R.string.dialog_new_force_version),
								"",
								context.getString(R.string.dialog_upgrade_now),
								new StoreRefreshMainCallback(this, downloadUrl, newVersion));
						d.setCancelable(false);
						d.setCanceledOnTouchOutside(false);
					}
				} else {
					DialogHelper.showFourButtonDialog(context,
                            context.getString(R.string.dialog_new_force_version),
                            "",
                            context.getString(R.string.dialog_upgrade_now),
							context.getString(R.string.dialog_have_look),
                            new StoreCallback(this, downloadUrl, newVersion));
				}
			} else {
				if (showMessage) {
					DialogHelper.showNullSafeDialog(context, "已是最新版", "", null);
				}
			}
		} else {
			// A null or unsuccessful reply clears the new-version flag.
			SettingPreferences.getInstance(context).setNewVersion(false);
		}
	}

	@Override
	public void onResponse(VersionInfo response) {
		handleVersionInfo(response);
	}

}

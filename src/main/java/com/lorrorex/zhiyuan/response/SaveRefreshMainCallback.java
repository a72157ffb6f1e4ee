/*
 * Dialog callback that on Ok starts installing an update package through ApkUpdater with the
 * owner's context and the stored key, then asks the app to exit; other buttons do nothing.
 */
package com.lorrorex.zhiyuan.response;

import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.update.ApkUpdater;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class SaveRefreshMainCallback implements DialogListener {
    final UpdateResponseListener owner;
    final String key;

    SaveRefreshMainCallback(UpdateResponseListener owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResult(DialogButton which) {
        // A null button throws NullPointerException here, because of the enum switch.
        switch (which) {
            case Ok:
                ApkUpdater.installApk(this.owner.context,
                        key);
                // The exit runs right after the install call and only when the owner's context is
                // MainActivity, so other contexts stay open.
                if (this.owner.context instanceof MainActivity) {
                    ((MainActivity) this.owner.context)
                            .exitApp();
                }
                break;
            default:
                break;
        }
    }
}

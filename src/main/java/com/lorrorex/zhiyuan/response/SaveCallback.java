/*
 * Dialog callback that installs an update package on Ok, passing the owner's context and the
 * stored key to ApkUpdater, while other buttons do nothing.
 */
package com.lorrorex.zhiyuan.response;

import com.lorrorex.zhiyuan.update.ApkUpdater;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class SaveCallback implements DialogListener {
    final UpdateResponseListener owner;
    final String key;

    SaveCallback(UpdateResponseListener owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResult(DialogButton which) {
        // The button must be non-null, because a switch on a null enum throws
        // NullPointerException.
        switch (which) {
            case Ok:
                ApkUpdater.installApk(this.owner.context,
                        key);
                break;
            default:
                break;
        }
    }
}

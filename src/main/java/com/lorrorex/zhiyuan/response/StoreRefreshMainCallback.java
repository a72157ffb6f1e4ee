/*
 * Dialog callback that on Ok shows the upgrade notice from the stored key and value through
 * UpdateChecker, then asks the app to exit; other buttons do nothing.
 */
package com.lorrorex.zhiyuan.response;

import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class StoreRefreshMainCallback implements DialogListener {
    final UpdateResponseListener owner;
    final String key;
    final String value;

    StoreRefreshMainCallback(UpdateResponseListener owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onResult(DialogButton which) {
        // A null button throws NullPointerException here, because of the enum switch.
        switch (which) {
            case Ok:
                UpdateChecker.showUpgradeNotice(this.key,
                        this.value);
                // The exit comes after the notice call and only when the owner's context is
                // MainActivity, so any other context is left running.
                if (owner.context instanceof MainActivity) {
                    ((MainActivity) owner.context).exitApp();
                }
                break;
            default:
                break;
        }
    }
}

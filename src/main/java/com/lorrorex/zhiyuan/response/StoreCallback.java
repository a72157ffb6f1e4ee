/*
 * Dialog callback that on Ok hands its key and value to UpdateChecker.showUpgradeNotice, while
 * other buttons do nothing; the owner is stored but not read here.
 */
package com.lorrorex.zhiyuan.response;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class StoreCallback implements DialogListener {
    final UpdateResponseListener owner;
    final String key;
    final String value;

    StoreCallback(UpdateResponseListener owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onResult(DialogButton which) {
        // The button must not be null, since a switch on a null enum throws NullPointerException.
        switch (which) {
            case Ok:
                UpdateChecker.showUpgradeNotice(this.key,
                        this.value);
                break;
            default:
                break;
        }
    }
}

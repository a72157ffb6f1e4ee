/*
 * Dialog callback tied to an UpdateResponseListener: on Ok it asks the app to exit, but only when
 * the owner's context is the MainActivity, and any other button does nothing.
 */
package com.lorrorex.zhiyuan.response;

import com.lorrorex.zhiyuan.activity.main.MainActivity;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class RefreshMainCallback implements DialogListener {
    final UpdateResponseListener owner;

    RefreshMainCallback(UpdateResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DialogButton which) {
        // The button must not be null, since a switch on a null enum throws NullPointerException.
        switch (which) {
            case Ok:
                if (owner.context instanceof MainActivity) {
                    ((MainActivity) owner.context).exitApp();
                }
                break;
            default:
                break;
        }
    }
}

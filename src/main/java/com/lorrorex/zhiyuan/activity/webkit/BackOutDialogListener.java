/*
 * Handles the answer to the exit-confirmation dialog that CustomWebViewActivity shows on back when
 * outFlag is set. Only the Ok button broadcasts a BackOutEvent over EventBus and closes the
 * activity. Any other button leaves it open.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import com.lorrorex.zhiyuan.bean.BackOutEvent;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

class BackOutDialogListener implements DialogListener {
    final CustomWebViewActivity activity;

    BackOutDialogListener(CustomWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                EventBus.getDefault().post(BackOutEvent.build(activity.outFlag, "UserProfileClassInfoActivity"));
                activity.finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Answers the dialog shown when leaving the publish page with a draft.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.app.Activity;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class DiscardDialogListener implements DialogListener {

    final PublishBulletinFragment fragment;

    DiscardDialogListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ok ("继续") keeps editing; Cancel ("放弃提问" / "放弃回答") closes the page.
     */
    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Cancel:
                // getActivity can be null once the fragment is detached, so the finish is guarded.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            // Ok and any other button fall here and keep the page open.
            default:
                break;
        }
    }
}

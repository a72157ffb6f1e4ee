/*
 * Retry action for the send-gift screen's error view: pressing retry reloads the gift information
 * through loadGiftInfo.
 */
package com.lorrorex.zhiyuan.fragment.teacher;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

/*default*/ class SendGiftErrorRetryListener implements ErrorListener {

    final TeacherSendGiftFragment fragment;

    SendGiftErrorRetryListener(final TeacherSendGiftFragment frag) {
        fragment = frag;
    }

    @Override
    public void onRetry() {
        fragment.loadGiftInfo();
    }

}

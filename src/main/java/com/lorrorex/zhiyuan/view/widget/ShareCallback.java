/*
 * Listens for the result of a share and tells CustomSharedView that it has finished.
 */
package com.lorrorex.zhiyuan.view.widget;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * The share result of the umeng platforms; the view is told that the share has finished.
 */
class ShareCallback implements SocializeListeners.SnsPostListener {

    final CustomSharedView view;

    ShareCallback(CustomSharedView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status) {
        // Called for every platform and status alike; neither argument is read.
        view.onShareDismissed();
    }
}

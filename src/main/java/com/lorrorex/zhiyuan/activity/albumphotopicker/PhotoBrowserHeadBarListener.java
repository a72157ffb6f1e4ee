/*
 * Handles every head bar click of the photo browser the same way, by finishing with the remaining
 * photos as the result.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**
 * Back leaves the browser with the remaining photos.
 */
class PhotoBrowserHeadBarListener implements OnHeadBarClickListener {

    final PhotoBrowserActivity activity;

    PhotoBrowserHeadBarListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        // The button is not checked, so every head bar button behaves like back.
        activity.finishWithResult();
    }
}

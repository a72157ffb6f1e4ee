package com.lorrorex.zhiyuan.activity.albumphotopicker;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.HeadBarClickListener2;

/**
 * Back leaves the browser with the remaining photos.
 */
class PhotoBrowserHeadBarListener implements HeadBarClickListener2 {

    final PhotoBrowserActivity activity;

    PhotoBrowserHeadBarListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        activity.finishWithResult();
    }
}

/*
 * Routes the photo wall's head bar clicks: the right button ends the screen with the picked
 * photos, and every other button closes it without posting anything.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**
 * Cancel leaves the photo wall without a result; the right text finishes with the selection.
 */
class AlbumWallHeadBarListener implements OnHeadBarClickListener {

    final AlbumPhotoWallActivity activity;

    AlbumWallHeadBarListener(AlbumPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Right:
                activity.finishWithSelection();
                break;
            // Any button other than Right calls finish directly, so no AlbumPhotoSelectEvent is
            // posted.
            default:
                activity.finish();
                break;
        }
    }
}

/*
 * Toolbar handler for the photo browser: the back and left buttons close the host activity, and
 * every other button is ignored.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

// 导航条
class PhotoBrowserToolbarListener implements OnHeadBarClickListener {

    final PhotoBrowserFragment fragment;

    PhotoBrowserToolbarListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
            case Left:
                fragment.getHostActivity().finish();
                break;
        }
    }
}

/*
 * Head bar clicks for the publish page.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class PublishHeadBarListener implements OnHeadBarClickListener {

    final PublishBulletinFragment fragment;

    PublishHeadBarListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Back asks whether to discard the draft; the right text publishes.
     */
    @Override
    public void onHeadBarClick(HeadBarButton headBarButton) {
        switch (headBarButton) {
            case Back:
                // The keyboard is closed before the discard dialog is asked for.
                fragment.hideKeyboard();
                fragment.confirmDiscard();
                break;
            case Right:
                // The keyboard is likewise closed before publishing starts.
                fragment.hideKeyboard();
                fragment.onPublishClick();
                break;
            // Any other head bar button is ignored.
            default:
                break;
        }
    }
}

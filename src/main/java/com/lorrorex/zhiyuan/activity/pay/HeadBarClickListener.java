/*
 * Sends the head bar's Left and Back buttons to the activity's discard confirmation, so leaving
 * through the head bar asks first; other buttons are ignored.
 */
package com.lorrorex.zhiyuan.activity.pay;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class HeadBarClickListener implements OnHeadBarClickListener {

    final ProductPayActivity activity;

    HeadBarClickListener(ProductPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Left:
            case Back:
                activity.confirmDiscard();
                break;
        }
    }

}

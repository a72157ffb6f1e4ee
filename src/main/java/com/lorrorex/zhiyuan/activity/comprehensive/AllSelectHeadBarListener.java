/*
 * Closes AllSelectActivity when the head bar's Back button is clicked. Every other head bar button
 * falls through the switch and is ignored.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class AllSelectHeadBarListener implements OnHeadBarClickListener {

    final AllSelectActivity activity;

    AllSelectHeadBarListener(AllSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton clickedButton) {
        switch (clickedButton) {
            case Back:
                activity.finish();
                break;
        }
    }
}

/*
 * Routes head bar taps to the reservation screen. Only the Back button acts, going through
 * exitReserve so the model's work is cancelled before the screen closes; every other button is
 * ignored.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class HeadBarClickListener implements OnHeadBarClickListener {

    final TeacherReserveActvity activity;

    HeadBarClickListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton whichButton) {
        switch (whichButton) {
            case Back:
                activity.exitReserve();
                break;
            default:
                break;
        }
    }
}

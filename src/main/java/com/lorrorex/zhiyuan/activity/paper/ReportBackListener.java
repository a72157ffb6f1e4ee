/*
 * Header-bar handler for the test report screen. Cancel, Back and Left all post a back-out event
 * naming the web view screen and close the report with no confirmation, and other buttons do
 * nothing.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.bean.BackOutEvent;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

import de.greenrobot.event.EventBus;

class ReportBackListener implements OnHeadBarClickListener {
    final ProfessionalTestReportActivity activity;

    ReportBackListener(ProfessionalTestReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Cancel:
            case Back:
            case Left:
                EventBus.getDefault().post(BackOutEvent.build(true, "CustomWebViewActivity"));
                activity.finish();
                break;
            default:
                break;
        }
    }
}

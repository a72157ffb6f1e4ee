/*
 * Head bar handler for ProfessionAllActivity: Back finishes the activity, and every other button
 * is ignored because the switch has no other case.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class ProfessionAllHeadBarListener implements OnHeadBarClickListener{
    final ProfessionAllActivity activity;

    ProfessionAllHeadBarListener(ProfessionAllActivity activity) {
        this.activity = activity;
    }

    public void onHeadBarClick(HeadBarButton clickButton) {
        switch (clickButton){
            case Back:
                activity.finish();
        }
    }
}

/*
 * Holds one title row's views and position for PageTitleBarOld, which stores it as the row view's
 * tag.
 */
package com.lorrorex.zhiyuan.view.share;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OldTitleHolder{
    int index;
    ImageView selectedIndicator, titleIcon;
    TextView titleText;
    RelativeLayout titleLayout;
    final PageTitleBarOld owner;

    OldTitleHolder(PageTitleBarOld pageTitleBarOld) {
        owner = pageTitleBarOld;
    }
}

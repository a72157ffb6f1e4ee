/*
 * Groups one title row's layout, text view and position with the PageInformationTitleBar that owns
 * it.
 */
package com.lorrorex.zhiyuan.view.share;

import android.widget.LinearLayout;
import android.widget.TextView;

class PageInfoTitleHolder {
    int index;
    LinearLayout titleLayout;
    TextView titleText;
    final PageInformationTitleBar owner;

    PageInfoTitleHolder(PageInformationTitleBar infoTitleBar) {
        owner = infoTitleBar;
    }
}

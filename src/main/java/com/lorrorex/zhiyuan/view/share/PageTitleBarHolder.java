/*
 * Bundles the layout, text, selected image, icon and position of one PageTitleBar title row with
 * its owning bar.
 */
package com.lorrorex.zhiyuan.view.share;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PageTitleBarHolder {
    int index;
    RelativeLayout titleLayout;
    TextView titleText;
    ImageView selectedImage,titleIcon;
    final PageTitleBar owner;

    PageTitleBarHolder(PageTitleBar pageTitleBar) {
        owner = pageTitleBar;
    }
}

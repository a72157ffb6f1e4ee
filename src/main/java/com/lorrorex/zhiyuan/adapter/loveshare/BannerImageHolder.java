/*
 * Caches a banner row's image and title views in the view's tag.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.widget.ImageView;
import android.widget.TextView;

class BannerImageHolder {
    ImageView imageView;
    TextView titleView;
}

/*
 * Caches one paper row's cover image view, background image view and title text for reuse.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.widget.TextView;

import com.lorrorex.zhiyuan.view.widget.DynamicHeightImageView;

class PaperViewHolder {

    DynamicHeightImageView image;
    DynamicHeightImageView backgroundImage;
    TextView contentText;

}

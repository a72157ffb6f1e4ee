package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one ranking row's views: the index column and its medal image and number text, the two
 * top lines, and the icon, name and tag container. getView fills these once at inflation and keeps
 * them in the row tag.
 */
class CollegeRankingViewHolder {
    ImageView collegeIcon;
    TextView collegeName;
    ImageView indexImage;
    View indexLayout;
    TextView indexText;
    View topLineShort;
    View topLine;
    LinearLayout tagContainer;

    CollegeRankingViewHolder() {
    }
}

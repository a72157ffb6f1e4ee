/*
 * Caches one school rank row's header pieces, rank image and number, college icon and name, and
 * tag container.
 */
package com.lorrorex.zhiyuan.adapter.major;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 院校排名holder
 */
class SchoolRankHolder {
    View indexView;
    View topLine;
    View topLine1;
    ImageView indexImage;
    TextView indexText;
    ImageView collegeIcon;
    TextView collegeName;
    LinearLayout tagContainer;
}

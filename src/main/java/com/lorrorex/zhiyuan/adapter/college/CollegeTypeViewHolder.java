/*
 * Holds two package-visible view references and has no logic of its own.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;
import android.widget.TextView;

/**
 * Caches one row's child views so recycled rows skip findViewById.
 */
class CollegeTypeViewHolder {

    TextView nameText;
    View dividerLine;

}

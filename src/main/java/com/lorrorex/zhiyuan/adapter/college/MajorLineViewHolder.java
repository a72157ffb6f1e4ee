/*
 * Caches one major-line row's icon, name and three score text views for reuse.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.widget.ImageView;
import android.widget.TextView;

class MajorLineViewHolder {

    ImageView typeIcon;
    TextView majorName;
    TextView majorLine1;
    TextView majorLine2;
    TextView majorLine3;

}

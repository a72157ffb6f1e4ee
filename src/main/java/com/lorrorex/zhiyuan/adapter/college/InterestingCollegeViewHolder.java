/*
 * Caches the child views of one followed-college row. They are looked up once at inflation and
 * stored as the row view's tag for reuse.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class InterestingCollegeViewHolder{

    ImageView icon;
    TextView name;
    TextView probability;
    TextView scoreName;
    TextView score;
    TextView addButton;
    View scoreContainer;
    LinearLayout tagContainer;

    CheckBox compareBox;
}

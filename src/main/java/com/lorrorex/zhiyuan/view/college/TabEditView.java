/*
 * A RelativeLayout whose content is the view_shared_tabeditview layout, which every constructor
 * inflates into it through init.
 */
package com.lorrorex.zhiyuan.view.college;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;

/**
 * 排行榜分类编辑面板 (布局 view_shared_tabeditview), 内含标题和 DragGridView,
 * 高度由 CollegeRankingActivity 动画改变
 */
public class TabEditView extends RelativeLayout {

    public TabEditView(Context context) {
        super(context);
        init(context);
    }

    public TabEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing true for attachToRoot adds the inflated children directly under this layout, so
        // their ids are found with findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.view_shared_tabeditview, this, true);
    }
}

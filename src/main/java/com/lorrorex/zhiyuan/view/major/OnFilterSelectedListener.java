/*
 * Set on MajorOrderbyView and called by FilterMajorClickListener when a major is tapped.
 */
package com.lorrorex.zhiyuan.view.major;

/**
 * 专业排名筛选面板选中回调：filterType为排名条件的rank_value，id为所选专业的major_id
 */
public interface OnFilterSelectedListener {
    void onFilterSelected(int filterType, int id);
}

/*
 * Called with the current page on every show, hide and page switch, so receivers check visibility
 * to tell them apart.
 */
package com.lorrorex.zhiyuan.view.college;

/**
 * 筛选面板显示, 隐藏或换页时回调
 */
public interface CollegeListChangeListener {
    void onCategoryChanged(CollegeCategoryType type);
}

/*
 * Receives the filter panel's results; a null name means unlimited, since valueAt maps position 0
 * to null, and onMajorSelected gets null with typeId 0 when no major level was chosen.
 */
package com.lorrorex.zhiyuan.view.college;

import com.lorrorex.zhiyuan.model.contact.Major;

/**
 * 院校筛选面板的选择回调
 */
public interface CollegeFilterListener {
    /**
     * @param typeId 1 一级门类, 2 二级专业类, 3 具体专业
     */
    void onMajorSelected(Major major, int typeId);

    void onProvinceSelected(String name);

    void onCollegeTypeSelected(String name);

    /**
     * "更多"页确定: 地区, 标签(逗号分隔), 院校类型, 是否清空专业
     */
    void onFilterChanged(String province, String tags, String collegeType, boolean resetMajor);
}

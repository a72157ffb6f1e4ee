/*
 * Identifies the filter panel's pages; selectCategory maps each value to exactly one container.
 */
package com.lorrorex.zhiyuan.view.college;

/**
 * 院校筛选面板的页: 地区, 专业, 院校类型, 更多(筛选)
 */
public enum CollegeCategoryType {
    AREA,

    MAJOR,

    COLLEGE_TYPE,

    SHAIXUAN,
}

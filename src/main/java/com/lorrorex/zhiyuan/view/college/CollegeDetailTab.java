/*
 * Tabs of the college detail screen; CollegeTabContentContainer uses each ordinal as a child
 * index.
 */
package com.lorrorex.zhiyuan.view.college;

/**
 * 院校详情的四个页签, 顺序同 CollegeTabContentContainer 的子控件顺序
 */
public enum CollegeDetailTab {
    Recruit,

    Intro,

    Profession,

    Employment,
}

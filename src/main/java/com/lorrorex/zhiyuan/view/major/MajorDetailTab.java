/*
 * Tab keys whose ordinal picks the matching child of MajorTabContentContainer.
 */
package com.lorrorex.zhiyuan.view.major;

/**
 * 专业详情页的三个标签，顺序与标签标题及内容容器中子视图的顺序一致
 */
public enum MajorDetailTab {
    Info, Course, Ranking
}

/*
 * Holds one industry row: the label text and the histogram progress.
 */
package com.lorrorex.zhiyuan.adapter.major;

/**
 * 专业产业item
 */
public class IndustryItem {
    public String name;
    public float progress;
}

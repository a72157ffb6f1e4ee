/*
 * Two callbacks split by type; each receives only the label text, not an index.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Receives the search type picked in SearchTypePopup, with its label.
 */
public interface SearchTypeCallback {

    public void onCollegeSelected(String typeName);

    public void onMajorSelected(String typeName);
}

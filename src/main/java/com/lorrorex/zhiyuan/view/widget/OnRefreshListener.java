/*
 * The list passes itself, so one listener can serve several lists.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Called when a pull on CustomListView's header is released past the threshold.
 */
public interface OnRefreshListener {

    public void onRefresh(CustomListView view);
}

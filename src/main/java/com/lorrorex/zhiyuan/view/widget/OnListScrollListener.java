/*
 * Receives scroll positions: first visible row, visible row count and total row count.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.widget.AbsListView;

public interface OnListScrollListener {

    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount);
}

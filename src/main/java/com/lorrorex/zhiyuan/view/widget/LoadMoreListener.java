/*
 * Neither method takes arguments, so the implementer keeps track of paging state itself.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Paging hooks of CustomListView: hasMore says whether more data exists, and loadMore fetches it.
 */
public interface LoadMoreListener {

    public void loadMore();

    public boolean hasMore();
}

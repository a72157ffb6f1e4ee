/*
 * Lets a list ask whether more data exists and request that it load.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface LoadMoreCallback {

    public void loadMore();

    public boolean canLoadMore();
}

/*
 * Lets a list check for and request another page of data.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface PagingCallback {

    public void loadMore();

    public boolean canLoadMore();
}

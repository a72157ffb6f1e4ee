/*
 * Receives the new sort type; the sort listener passes 0 for time and 1 for hot.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

public interface PostSortCallback {

    public void onSortChanged(int type);

}

/*
 * Callback contract receiving the position of a selected page title.
 */
package com.lorrorex.zhiyuan.view.share;

public interface PageTitleSelectListener {
    public void onPageTitleSelected(int position);
}

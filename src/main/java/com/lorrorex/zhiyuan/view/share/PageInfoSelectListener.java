/*
 * Callback contract receiving the position of a selected info title.
 */
package com.lorrorex.zhiyuan.view.share;

public interface PageInfoSelectListener {
    public void onInfoTitleSelected(int position);
}

/*
 * Receives the index of a clicked title, as reported by PageTitleBarOld.
 */
package com.lorrorex.zhiyuan.view.share;

public interface PageTitleClickListener {
    public void onTitleClicked(int index);
}

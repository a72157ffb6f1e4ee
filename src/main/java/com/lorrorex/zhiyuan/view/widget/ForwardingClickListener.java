/*
 * Forwards each click on an item view unchanged to the item click callback it was built with.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

class ForwardingClickListener implements View.OnClickListener {

    final TwoTextViewWithArrowUseAttrs view;
    final OnItemClickCallback callback;

    ForwardingClickListener(TwoTextViewWithArrowUseAttrs view, OnItemClickCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View itemView) {
        // The callback receives the clicked view, not the stored two-text view.
        callback.onItemClick(itemView);
    }
}

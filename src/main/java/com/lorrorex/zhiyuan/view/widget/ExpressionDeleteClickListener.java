/*
 * Click listener for the delete key that forwards to the panel's ActionCallback.onTap and does
 * nothing while no listener is set.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

/**
 * The delete key of ExpressionView: reported as a tap.
 */
class ExpressionDeleteClickListener implements View.OnClickListener {

    final ExpressionView view;

    ExpressionDeleteClickListener(ExpressionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onTap();
        }
    }
}

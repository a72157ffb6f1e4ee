/*
 * Maps a grid tap back to its emoji by position.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped emoji to ExpressionView.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final ExpressionView view;

    ExpressionItemClickListener(ExpressionView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Position indexes EXPRESSIONS directly because the grid's adapter is built from that same
        // array.
        view.setExpression(ExpressionView.EXPRESSIONS[position]);
    }
}

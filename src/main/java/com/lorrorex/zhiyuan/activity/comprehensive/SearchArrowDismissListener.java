/*
 * Restores the downward arrow image when the search type popup is dismissed, undoing the upward
 * arrow that showTypePopup sets when opening it.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.widget.PopupWindow;

import com.lesdge.cdgawb.R;

class SearchArrowDismissListener implements PopupWindow.OnDismissListener {

    final CollegeAndMajorActivity activity;

    SearchArrowDismissListener(CollegeAndMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.arrowView.setImageResource(R.drawable.search_arrow_down);
    }
}

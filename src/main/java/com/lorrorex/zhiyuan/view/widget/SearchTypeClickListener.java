package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

import com.lesdge.cdgawb.R;

/**
 * Reports the row picked in SearchTypePopup and closes it.
 */
class SearchTypeClickListener implements View.OnClickListener {

    final SearchTypePopup popup;

    SearchTypeClickListener(SearchTypePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the null check, so a click closes the menu even when no callback
        // was set.
        popup.dismiss();
        if (popup.typeCallback == null) {
            return;
        }
        // Only the college row is tested; any other clicked view is reported as a major pick.
        if (v.getId() == R.id.search_pop_college_layout) {
            popup.typeCallback.onCollegeSelected(popup.context.getString(R.string.search_type_college));
        } else {
            popup.typeCallback.onMajorSelected(popup.context.getString(R.string.search_type_major));
        }
    }
}

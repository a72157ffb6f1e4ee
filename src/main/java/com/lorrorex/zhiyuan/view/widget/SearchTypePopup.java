/*
 * Picks one of the two rows of a SearchTypePopup: any click first closes the popup, then reports
 * the choice to the popup's callback, if one is set, with the matching label from the string
 * resources.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lesdge.cdgawb.R;

/**
 * The search-type menu under the search bar: 大学 or 专业. A pick goes to the callback with its
 * label, and the menu closes.
 */
public class SearchTypePopup extends PopupWindow {

    final Context context;
    SearchTypeCallback typeCallback;

    /**
     * A focusable popup of wrap-content size built from search_popupwindow, whose two rows each
     * get their own SearchTypeClickListener. The callback set by setTypeCallback is read by that
     * listener at click time, so it may be set or changed after construction.
     */
    public SearchTypePopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.search_popupwindow, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        // Outside touches close the popup; the popup has a drawable set through the next line.
        setOutsideTouchable(true);
        // A fully transparent drawable, so the popup has a background without showing one.
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        content.findViewById(R.id.search_pop_college_layout).setOnClickListener(new SearchTypeClickListener(this));
        content.findViewById(R.id.search_pop_major_layout).setOnClickListener(new SearchTypeClickListener(this));
    }

    public void setTypeCallback(SearchTypeCallback callback) {
        typeCallback = callback;
    }
}

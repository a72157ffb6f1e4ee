/*
 * On each touch-down, makes the search input's cursor visible again after a successful search hid
 * it. Returning false lets the EditText still handle the touch for focus and typing.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.view.MotionEvent;
import android.view.View;

class SearchBarTouchListener implements View.OnTouchListener {

    final CollegeAndMajorActivity activity;

    SearchBarTouchListener(CollegeAndMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.searchInput.setCursorVisible(true);
        }
        return false;
    }
}

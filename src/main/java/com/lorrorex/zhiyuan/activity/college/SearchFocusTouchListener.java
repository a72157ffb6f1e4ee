/*
 * Makes the search input's cursor visible when a touch starts. It returns false so the touch still
 * reaches normal handling such as focus and editing.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.MotionEvent;
import android.view.View;

class SearchFocusTouchListener implements View.OnTouchListener {
    final SearchCollegeOrMajorActivity activity;

    SearchFocusTouchListener(SearchCollegeOrMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.searchInput.setCursorVisible(true);
        }
        return false;
    }

}

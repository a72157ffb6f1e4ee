/*
 * On each touch-down, calls setInterceptEvent(false) on the activity's content container.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.MotionEvent;
import android.view.View;

class CollegeRankingTouchListener implements View.OnTouchListener {

    final CollegeRankingActivity activity;

    CollegeRankingTouchListener(CollegeRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.contentContainer.setInterceptEvent(false);
                break;
        }

        // Returning false means the listener never consumes the event, so the touched view still
        // handles it normally.
        return false;
    }
}

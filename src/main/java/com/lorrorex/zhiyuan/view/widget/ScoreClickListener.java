/*
 * Installed by every MyScoreAdjustView constructor; it reads the listener field at tap time, so a
 * listener set later still takes effect, and null ignores taps.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

/**
 * Passes a tap on MyScoreAdjustView to its listener.
 */
class ScoreClickListener implements View.OnClickListener {

    final MyScoreAdjustView view;

    ScoreClickListener(MyScoreAdjustView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onScoreAdjust();
        }
    }
}

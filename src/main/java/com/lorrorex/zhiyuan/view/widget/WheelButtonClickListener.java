/*
 * Handles the Ok or Cancel button of a CustomeWheelView, each button with its own instance holding
 * its DialogResult.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

/**
 * Ok or Cancel of CustomeWheelView: the listener is optional, and the dialog closes after the
 * result is reported.
 */
class WheelButtonClickListener implements View.OnClickListener {

    final CustomeWheelView view;
    final DialogResult result;

    WheelButtonClickListener(CustomeWheelView view, DialogResult result) {
        this.view = view;
        this.result = result;
    }

    @Override
    public void onClick(View button) {
        if (view.wheelListener != null) {
            // The listener is read at click time and sees the wheel before it closes.
            view.wheelListener.onWheelResult(view, result);
        }
        // Closes the dialog whether or not a listener was set.
        view.close();
    }
}

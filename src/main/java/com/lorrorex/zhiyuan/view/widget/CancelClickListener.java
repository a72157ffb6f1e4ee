/*
 * Reports a cancel result to the area wheel's listener, when one is set, and then hides the wheel.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CustomAreaWheelView view;

    CancelClickListener(CustomAreaWheelView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        if (view.wheelListener != null) {
            view.wheelListener.onResult(view, WheelResult.Cancel);
        }

        // Hides even with no listener attached.
        view.hide();
    }
}

/*
 * Reports an Ok result to the area wheel's listener when one is set, then hides the wheel whether
 * or not a listener exists.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final CustomAreaWheelView view;

    OkClickListener(CustomAreaWheelView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        if (view.wheelListener != null) {
            view.wheelListener.onResult(view, WheelResult.Ok);
        }

        view.hide();
    }
}

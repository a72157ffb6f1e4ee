/*
 * Touch listener for the expression popup that turns an outside touch into a dismiss.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.MotionEvent;
import android.view.View;

class ExpressionTouchInterceptor implements View.OnTouchListener {

    final PublishBulletinFragment fragment;

    ExpressionTouchInterceptor(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A touch outside the panel closes it; touches inside go on to the expression view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            fragment.expressionPopup.dismiss();
            // Returning true consumes the outside touch so nothing else handles it.
            return true;
        }
        // Touches inside return false and are left to the normal handling.
        return false;
    }
}

/*
 * Click handler that hides MainActivity's reserveLayout by setting it GONE; the tapped view itself
 * is ignored.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    HideOverlayClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.reserveLayout.setVisibility(View.GONE);
    }
}

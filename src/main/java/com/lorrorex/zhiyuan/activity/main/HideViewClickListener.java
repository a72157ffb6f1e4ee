/*
 * Hides MainActivity's reserveLayout with View.GONE whenever the view it is attached to is
 * clicked, whatever that view is.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    HideViewClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.reserveLayout.setVisibility(View.GONE);
    }
}

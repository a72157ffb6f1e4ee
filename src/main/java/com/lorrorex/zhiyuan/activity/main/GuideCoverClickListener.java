/*
 * Dismisses the welcome page's first-run guide cover when it is tapped. It records in
 * CommonPreferences that the guide is done, which WelcomeActivity checks when it builds its page.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.view.View;

import com.lorrorex.zhiyuan.prefs.CommonPreferences;

class GuideCoverClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    GuideCoverClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coverView.setVisibility(View.GONE);
        CommonPreferences.getInstance(activity).setShowUserGuide(false);
    }
}

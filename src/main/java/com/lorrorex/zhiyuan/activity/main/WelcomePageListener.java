/*
 * Handles the splash welcome-page response. For a successful reply it saves the hold time through
 * the activity and records the days left when positive. It then posts a SplashLoadRunnable to the
 * application's main handler so that showRemainDays runs there.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.WelcomePageInfo;

class WelcomePageListener implements Response.Listener<WelcomePageInfo> {

    final SplashActivity activity;

    WelcomePageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(WelcomePageInfo response) {
        handleInfo(response);
    }

    public void handleInfo(WelcomePageInfo info) {
        if (info == null || !info.isSeccuss()) {
            return;
        }

        activity.saveHoldTime(info, activity);
        if (info.coming_year > 0) {
        }
        // A value of zero or less leaves remainDays unchanged, but showRemainDays is still
        // scheduled.
        if (info.days_left > 0) {

            activity.remainDays = info.days_left;
        }
        ZhiyuanApplication.getMainHandler().post(new SplashLoadRunnable(this));
    }
}

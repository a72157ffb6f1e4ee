/*
 * Leaves the splash screen and finishes the splash activity with a fade transition. It opens the
 * welcome flow while the showWelcome setting is still true, and the main screen otherwise.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.view.AppNavigator;

class SplashNavigateRunnable implements Runnable {

    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // WelcomeClickListener sets this to false once the user completes the welcome page, so
        // later launches go straight to the main screen.
        boolean showWelcome = SettingPreferences.getInstance(activity.getApplicationContext()).isShowWelcome();
        if (showWelcome) {
            AppNavigator.openWelcome(activity);
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            AppNavigator.openMain(activity);
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}

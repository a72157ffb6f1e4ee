/*
 * Routes IntentLauncher requests to the owning LoveshareHotActivity, so the input box can start
 * activities, with or without a request code, whose results come back through the activity's
 * onActivityResult.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.content.Intent;

import com.lorrorex.zhiyuan.view.loveshare.IntentLauncher;

class ActivityIntentLauncher implements IntentLauncher {
    final LoveshareHotActivity activity;

    ActivityIntentLauncher(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void launchActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Lets a view start activities, with or without a result, through its host.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Intent;

public interface IntentLauncher {
    void launchActivity(Intent intent);
    void launchActivityForResult(Intent intent, int requestCode);
}

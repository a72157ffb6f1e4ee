/*
 * When the agreement text is tapped, opens the reservation agreement, an HTML page bundled in the
 * app's assets, in the app's web page screen with an empty title.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.View;

import com.lorrorex.zhiyuan.view.AppNavigator;

class ProtocolClickListener implements View.OnClickListener {

    final TeacherReserveActvity activity;

    ProtocolClickListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openWebPage(activity, "", "file:///android_asset/reserve_protocal.html");
    }
}

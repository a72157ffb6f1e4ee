/*
 * Closes the image viewer when clicked, with no enter animation and zoom_in as the exit animation,
 * matching the activity's back-key handling.
 */
package com.lorrorex.zhiyuan.activity.shared;

import android.view.View;

import com.lesdge.cdgawb.R;

class CloseOnClickListener implements View.OnClickListener {
    final ImageBrowseActivity activity;
    CloseOnClickListener(ImageBrowseActivity activity) { this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.zoom_in);
    }
}

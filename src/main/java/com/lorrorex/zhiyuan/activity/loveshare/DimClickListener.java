/*
 * A tap on the dim overlay closes the answer input: the overlay and input box are hidden, and the
 * back-to-top button comes back only if ListScrollListener last tagged it "true", meaning the list
 * was resting away from the top.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.view.View;

class DimClickListener implements View.OnClickListener {
    final LoveshareHotActivity activity;

    DimClickListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dimView.setVisibility(View.GONE);
        activity.inputBox.prepareSendAndScroll();
        activity.inputBox.setVisibility(View.GONE);
        if (activity.toTopButton != null && activity.toTopButton.getTag() != null && activity.toTopButton.getTag().equals("true")) {
            activity.toTopButton.setVisibility(View.VISIBLE);
        }
    }
}

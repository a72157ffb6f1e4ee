/*
 * Click handler that hides the activity's province container and passes the
 * nav_screening_down_selector drawable to setRightArrow, changing state held on the activity.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;

import com.lesdge.cdgawb.R;

class BatchQueryClickListener implements View.OnClickListener {
    final BatchQueryActivity activity;

    BatchQueryClickListener(BatchQueryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.provinceContainer.setVisibility(View.GONE);
        activity.setRightArrow(R.drawable.nav_screening_down_selector);
    }
}

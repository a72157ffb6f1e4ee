/*
 * Handles head-bar buttons on the batch query screen. Right opens or closes the province list and
 * flips the arrow icon to match, and Back closes the screen.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class BatchQueryTitleListener implements OnHeadBarClickListener {
    final BatchQueryActivity activity;

    BatchQueryTitleListener(BatchQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton key) {
        switch (key) {
            case Right:
                // Only GONE and VISIBLE are handled, so if the container is INVISIBLE a Right tap
                // changes nothing. The up arrow always pairs with the open list and the down arrow
                // with the closed one.
                if (activity.provinceContainer.getVisibility() == View.GONE) {
                    activity.provinceContainer.setVisibility(View.VISIBLE);
                    activity.setRightArrow(R.drawable.nav_screening_up_selector);
                } else if (activity.provinceContainer.getVisibility() == View.VISIBLE) {
                    activity.provinceContainer.setVisibility(View.GONE);
                    activity.setRightArrow(R.drawable.nav_screening_down_selector);
                }
                break;
            case Back:
                // 返回
                activity.finish();
                break;
            // Any other head-bar button is ignored.
            default:
                break;
        }
    }
}

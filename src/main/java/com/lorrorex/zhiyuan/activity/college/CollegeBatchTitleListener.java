/*
 * Handles head-bar buttons on the college batch screen. Back closes it, and Right shows the
 * province wheel dialog preselected on the current province.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class CollegeBatchTitleListener implements OnHeadBarClickListener {
    final CollegeBatchActivity activity;

    CollegeBatchTitleListener(CollegeBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton key) {
        switch (key) {
            case Back:
                activity.finish();
                break;
            case Right:
                // The pressed arrow stays while the dialog is up, and BatchDialogDismissListener
                // puts the normal one back on dismiss.
                activity.setRightArrow(R.drawable.the_details_arrow_pressed);
                // Looks up the head bar's current text in the province list to preselect the
                // wheel. If nothing matches, -1 is passed.
                int index = activity.provinces.indexOf(activity.headBar.getRightTextView().getText());
                DialogHelper.showWheelDialog(activity, activity.provinces, index, activity.headBarListener)
                        .setOnDismissListener(new BatchDialogDismissListener(CollegeBatchTitleListener.this));
                break;
            default:
                break;
        }
    }

}

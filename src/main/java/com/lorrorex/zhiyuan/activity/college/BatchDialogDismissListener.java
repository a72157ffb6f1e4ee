/*
 * Restores the normal details-arrow icon on the college batch screen's head bar when the province
 * wheel dialog closes, however it was dismissed.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.DialogInterface;

import com.lesdge.cdgawb.R;

class BatchDialogDismissListener implements DialogInterface.OnDismissListener {
    final CollegeBatchTitleListener owner;

    BatchDialogDismissListener(CollegeBatchTitleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.setRightArrow(R.drawable.the_details_arrow_normal);
    }
}

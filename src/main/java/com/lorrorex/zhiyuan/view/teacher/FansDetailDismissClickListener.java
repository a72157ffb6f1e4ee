/*
 * Closes the fans detail view's dialog on click, but only when that dialog exists and is currently
 * showing.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.view.View;

class FansDetailDismissClickListener implements View.OnClickListener {

    final FansDetailView detailView;

    FansDetailDismissClickListener(FansDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View view) {
        if (detailView.dialog != null && detailView.dialog.isShowing()) {
            detailView.dialog.dismiss();
        }
    }
}

/*
 * Toggles the ranking screen's tab editor. When the editor view is GONE it is shown; otherwise it
 * is hidden and the grid adapter reference is cleared.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;

class CollegeRankingToggleListener implements View.OnClickListener {

    final CollegeRankingActivity activity;

    CollegeRankingToggleListener(CollegeRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // With no titles there is nothing to edit, so the click does nothing.
        if (activity.titles.size() == 0) {
            return;
        }

        /*show*/
        if (activity.tabEditView.getVisibility() == View.GONE) {
            activity.showTabEditor();
        }
        /*hide*/
        else {
            activity.hideTabEditor();
            activity.gridAdapter = null;
        }
    }
}

/*
 * Handles clicks on the search bar. The type name or the arrow opens the type popup. The delete
 * button logs a clear event for the current search type. Cancel finishes the activity with result
 * 0 and a slide/alpha exit animation.
 */
package com.lorrorex.zhiyuan.activity.comprehensive;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;

class SearchClickListener implements View.OnClickListener {

    final CollegeAndMajorActivity activity;

    SearchClickListener(CollegeAndMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_type_name:
            case R.id.search_arrow_img:
                activity.showTypePopup();
                break;
            case R.id.search_bar_del_imageBtn:
                // The college event is logged only when searchType is 1; any other value logs the
                // major event.
                if (activity.searchType == 1) {
                    ZhiyuanApplication.getEventTracker().onEvent("SchoolSearchClear");
                } else {
                    ZhiyuanApplication.getEventTracker().onEvent("MajorSearchClear");
                }
                break;
            case R.id.search_cancel:
                activity.setResult(0);
                activity.finish();
                // Called right after finish so that the custom animation replaces the default exit
                // transition.
                activity.overridePendingTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out);
        }
    }

}

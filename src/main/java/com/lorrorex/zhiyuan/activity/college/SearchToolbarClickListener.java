/*
 * Handles search toolbar clicks by view id. Cancel sets RESULT_CANCELED and finishes. Delete logs
 * a clear event, clears the history and reloads hot words. Other ids are ignored.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.app.Activity;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;

class SearchToolbarClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchToolbarClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.cancel_button:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            case R.id.delete_btn:
                // searchType 1 is logged as a school clear, and any other value as a major clear.
                if (activity.searchType == 1) {
                    ZhiyuanApplication.getEventTracker().onEvent("SchoolSearchClear");
                } else {
                    ZhiyuanApplication.getEventTracker().onEvent("MajorSearchClear");
                }
                // 执行清空历史记录
                activity.clearHistory();
                // Hot words are reloaded right after clearHistory returns, using the activity's
                // current mode.
                activity.loadHotWords(activity.mode);
                break;
            default:
                break;
        }
    }
}

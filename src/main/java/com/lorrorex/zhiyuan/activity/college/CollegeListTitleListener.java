/*
 * Handles head-bar buttons on the college list screen. Back cancels the model's load if one is
 * running and then finishes. Search logs a tracking event and opens SearchCollegeOrMajorActivity
 * for a result with request code 0, passing a skipMark extra.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.Intent;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class CollegeListTitleListener implements OnHeadBarClickListener {
    final CollegeListActivity activity;

    CollegeListTitleListener(CollegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton key) {
        switch (key) {
            case Back:
                // cancel is called only while the model reports isLoading, and the screen finishes
                // either way.
                if (activity.getModel().isLoading()) {
                    activity.getModel().cancel();
                }
                activity.finish();
                break;
            case Search:
                // 跳转到搜索界面
                ZhiyuanApplication.getEventTracker().onEvent("SchoolSearchButton");
                Intent intent = new Intent(activity, SearchCollegeOrMajorActivity.class);
                intent.putExtra("skipMark", 10086);
                activity.startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }
}

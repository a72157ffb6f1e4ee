/*
 * Handles the header on the major selection screen. Back closes the activity. Search logs an
 * analytics event and opens the combined college and major search for a result.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.content.Intent;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.college.SearchCollegeOrMajorActivity;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

/**选择专业界面返回及搜索按钮点击事件*/
class MajorSelectToolbarListener implements OnHeadBarClickListener {

    final MajorSelectActivity activity;
    MajorSelectToolbarListener(MajorSelectActivity v) {
        activity = v;
    }

    @Override
    public void onHeadBarClick(HeadBarButton type) {
        switch (type) {
            case Back:
                activity.finish();
                break;
            case Search:
                ZhiyuanApplication.getAnalytics().onEvent("MajorSearchButton");
                activity.shouldShowTitleBar();
                Intent searchIntent = new Intent(activity, SearchCollegeOrMajorActivity.class);
                // The same value 1001 is used as the skipMark extra and as the request code, so a
                // result from this search comes back under request code 1001.
                searchIntent.putExtra("skipMark", 1001);
                activity.startActivityForResult(searchIntent, 1001);

                break;
        }
    }
}

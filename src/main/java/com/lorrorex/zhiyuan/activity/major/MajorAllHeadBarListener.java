/*
 * Routes MajorAllActivity's head-bar buttons. Back finishes the activity, and Search opens
 * SearchCollegeOrMajorActivity for a result; other buttons are ignored.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.content.Intent;

import com.lorrorex.zhiyuan.activity.college.SearchCollegeOrMajorActivity;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class MajorAllHeadBarListener implements OnHeadBarClickListener {

    final MajorAllActivity activity;

    MajorAllHeadBarListener(MajorAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Back:
                activity.finish();
                break;
            case Search:
                Intent intent = new Intent(activity, SearchCollegeOrMajorActivity.class);
                // The same 1001 goes out both as the skipMark extra and as the request code. The
                // answer therefore comes back to MajorAllActivity's onActivityResult with
                // requestCode 1001.
                intent.putExtra("skipMark", 1001);
                activity.startActivityForResult(intent, 1001);
                break;
            default:
                break;
        }
    }
}

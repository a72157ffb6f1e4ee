/*
 * Handles a tap on a row's follow button. When the network is up and no request for this college
 * is in flight, it asks for the followed state to become the opposite of the current one, passing
 * a CollegeAndMajorFollowListener to apply the result. When offline, it shows an error toast
 * instead.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;

class CollegeAndMajorFollowClickListener implements View.OnClickListener {
    final CollegeAndMajorAdapter adapter;
    final College college;

    CollegeAndMajorFollowClickListener(CollegeAndMajorAdapter collegeAndMajorAdapter, College college) {
        this.adapter = collegeAndMajorAdapter;
        this.college = college;
    }

    /**
     * The offline toast casts the context to BaseActivity, as the request callbacks do, since
     * the adapter is also hosted by SearchCollegeOrMajorActivity.
     */
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            // Ignores the tap while pendingIds holds this college's id, so quick repeated taps do
            // not send overlapping toggle requests.
            if (!this.adapter.pendingIds.contains(this.college.college_id)) {
                NetRequestUtil.requestCollegeInteresting(this.college.college_id, !this.college.followed, new CollegeAndMajorFollowListener(this), this.adapter.context, view);
            }
        } else {
            ((BaseActivity) this.adapter.context).showToast(R.string.no_internet_available, ToastType.ERROR);
        }
    }
}

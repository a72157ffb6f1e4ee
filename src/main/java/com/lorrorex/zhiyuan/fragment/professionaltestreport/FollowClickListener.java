/*
 * Handles a tap on a college row's follow control. When the network is available, it asks the
 * server to flip that college's followed state. No new request is sent while the college's id is
 * in the adapter's pending set. The result is handled by a FollowRequestListener created for this
 * click.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.paper.ProfessionalTestReportActivity;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.NetRequestUtil.RequestInterestingListener;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;

class FollowClickListener implements View.OnClickListener {
    final CollegeListAdapter adapter;
    final College college;

    FollowClickListener(CollegeListAdapter adapter, College college) {
        this.adapter = adapter;
        this.college = college;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
            ((ProfessionalTestReportActivity) adapter.context).showToast(R.string.no_internet_available, ToastType.ERROR);
            return;
        }
        // The id enters the pending set only when FollowRequestListener.onStart runs, so taps made
        // during a request are ignored.
        if (!adapter.pendingCollegeIds.contains(college.college_id)) {
            RequestInterestingListener changeInterestListener = new FollowRequestListener(this);
            // The opposite of the current flag is requested. The local flag changes only in
            // FollowRequestListener.onSuccess.
            NetRequestUtil.requestCollegeInteresting(college.college_id, !college.followed,
                    changeInterestListener, adapter.context, v);
        }
    }
}

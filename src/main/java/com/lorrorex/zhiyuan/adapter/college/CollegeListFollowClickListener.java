/*
 * Handles taps on a row's follow button. With the network up and no request pending for this
 * college, it requests the opposite followed state through a CollegeListFollowListener. Offline,
 * it shows an error toast on the CollegeListActivity that hosts the adapter.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.college.CollegeListActivity;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;

class CollegeListFollowClickListener implements View.OnClickListener {
    final CollegeListAdapter adapter;
    final College college;

    CollegeListFollowClickListener(CollegeListAdapter collegeListAdapter, College college) {
        this.adapter = collegeListAdapter;
        this.college = college;
    }

    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getContext())) {
            // A college id still in pendingIds means its earlier request has not finished, so the
            // tap is dropped.
            if (!this.adapter.pendingIds.contains(this.college.college_id)) {
                NetRequestUtil.requestCollegeInteresting(this.college.college_id, !this.college.followed, new CollegeListFollowListener(this), this.adapter.context, view);
            }
        } else {
            ((CollegeListActivity) this.adapter.context).showToast(R.string.no_internet_available, ToastType.ERROR);
        }
    }
}

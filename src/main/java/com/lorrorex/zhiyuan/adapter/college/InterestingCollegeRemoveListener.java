/*
 * Handles a tap on a row's unfollow button. With no network it shows an error toast; otherwise it
 * starts an unfollow request, unless one is already running for that college. The adapter's
 * context must be a MyInterestingCollegeActivity, or the toast cast throws ClassCastException.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.activity.user.MyInterestingCollegeActivity;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.util.NetworkUtil;
import com.lorrorex.zhiyuan.util.ToastType;

class InterestingCollegeRemoveListener implements View.OnClickListener {

    final InterestingCollegeAdapter adapter;
    final College college;
    InterestingCollegeRemoveListener(InterestingCollegeAdapter _adapter, College _college){
        this.adapter = _adapter;
        this.college=_college;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(ZhiyuanApplication.getInstance())) {
            ((MyInterestingCollegeActivity)adapter.context).showToast(R.string.no_internet_available, ToastType.ERROR);
        }
        else if(!adapter.requestingIds.contains(college.college_id)){
            // UnfollowRequestCallback.onStart adds the id to requestingIds, which is the list the
            // check above reads to block repeat requests.
            NetRequestUtil.requestCollegeInteresting(college.college_id, false, new UnfollowRequestCallback(this), adapter.context,v);
        }
    }

}

/*
 * Tracks one unfollow request for a row. onStart marks the college busy in requestingIds. onFailed
 * clears that mark and shows an error toast for any non-zero code. onSuccess removes the college
 * from the adapter, posts a CollegeChangeFollowedEvent and shows a success toast. The adapter's
 * context must be a MyInterestingCollegeActivity for the toasts.
 */
package com.lorrorex.zhiyuan.adapter.college;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.user.MyInterestingCollegeActivity;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class UnfollowRequestCallback implements NetRequestUtil.RequestInterestingListener {

    final InterestingCollegeRemoveListener click;
    UnfollowRequestCallback(InterestingCollegeRemoveListener _click){
        this.click=_click;
    }

    @Override
    public void onFailed(int code) {
        // The college is no longer busy, so the row can be retried.
        click.adapter.requestingIds.remove(Integer.valueOf(click.college.college_id));
        if(code!= 0){
            ((MyInterestingCollegeActivity)click.adapter.context).showToast(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    @Override
    public void onStart(int code) {
        click.adapter.requestingIds.add(click.college.college_id);
    }

    @Override
    public void onSuccess(int code) {
        // removeCollege also drops the id from requestingIds and selectedIds, so no separate
        // cleanup is needed here.
        click.adapter.removeCollege(click.college);
        EventBus.getDefault().post(CollegeChangeFollowedEvent.build(click.college, false));
        ((MyInterestingCollegeActivity)click.adapter.context).showToast(R.string.unfocus_result_success, ToastType.DONE);
    }

}

/*
 * Applies the result of a follow request for one college row, keeping pendingIds in step with it:
 * the id is added in onStart and removed in onSuccess or onFailed. On success the followed flag
 * flips, the list redraws, a follow or unfollow toast appears, and a CollegeChangeFollowedEvent is
 * posted on the default EventBus.
 */
package com.lorrorex.zhiyuan.adapter.college;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.college.CollegeListActivity;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class CollegeListFollowListener implements NetRequestUtil.RequestInterestingListener {
    final CollegeListFollowClickListener clickListener;

    CollegeListFollowListener(CollegeListFollowClickListener collegeListFollowClickListener) {
        this.clickListener = collegeListFollowClickListener;
    }

    public void onFailed(int i) {
        // Integer.valueOf makes remove take the value overload instead of removing by index.
        if (this.clickListener.adapter.pendingIds.contains(Integer.valueOf(this.clickListener.college.college_id))) {
            this.clickListener.adapter.pendingIds.remove(Integer.valueOf(this.clickListener.college.college_id));
        }
        // Only a nonzero failure code shows the common failure toast. Code 0 stays silent.
        if (i != 0) {
            ((CollegeListActivity) this.clickListener.adapter.context).showToast(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    public void onStart(int i) {
        this.clickListener.adapter.pendingIds.add(Integer.valueOf(this.clickListener.college.college_id));
    }

    public void onSuccess(int i) {
        // The flip happens only after the request succeeds, so a failed request leaves the icon as
        // it was.
        this.clickListener.college.followed = !this.clickListener.college.followed;
        if (this.clickListener.adapter.pendingIds.contains(Integer.valueOf(this.clickListener.college.college_id))) {
            this.clickListener.adapter.pendingIds.remove(Integer.valueOf(this.clickListener.college.college_id));
        }
        this.clickListener.adapter.notifyDataSetChanged();
        ((CollegeListActivity) this.clickListener.adapter.context).showToast(this.clickListener.college.followed ? R.string.focus_result_success : R.string.unfocus_result_success, ToastType.DONE);
        // Sent after the flip, so the event carries the new followed value.
        EventBus.getDefault().post(CollegeChangeFollowedEvent.build(this.clickListener.college, this.clickListener.college.followed));
    }
}

/*
 * Follows a follow or unfollow request for a college on the detail screen. onStart marks it
 * pending and onFailed clears that mark. onSuccess flips the followed state, updates the button
 * text and icon, posts a CollegeChangeFollowedEvent on the default EventBus and shows a result
 * toast.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.CollegeChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class CollegeDetailFollowListener implements NetRequestUtil.RequestInterestingListener {
    final CollegeDetailActivity activity;

    CollegeDetailFollowListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int notInteresting) {
        activity.followPending = false;
        // A zero argument clears the pending flag silently, and any other value also shows the
        // common failure toast.
        if (notInteresting != 0) {
            activity.showToast(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    @Override
    public void onStart(int notInteresting) {
        activity.followPending = true;
    }

    @Override
    public void onSuccess(int key) {
        // The state is toggled locally rather than read from the response. The text and icon below
        // are picked from the new value, showing 取消 when followed and 关注 when not.
        activity.collegeDetail.followed = !activity.collegeDetail.followed;
        activity.followText.setText(activity.collegeDetail.followed ? "取消" : "关注");
        activity.followText.setCompoundDrawablesWithIntrinsicBounds(0,
                activity.collegeDetail.followed ? R.drawable.college_detail_follow_pressed
                        : R.drawable.college_detail_follow_normal, 0, 0);
        activity.followPending = false;

        // If there is no College object, a minimal one holding only the college id is built, so
        // the posted event always carries a college.
        if (activity.college == null) {
            activity.college = new College();
            activity.college.college_id = activity.collegeId;
        }
        EventBus.getDefault().post(
                CollegeChangeFollowedEvent.build(activity.college, activity.collegeDetail.followed));
        activity.showToast(activity.collegeDetail.followed ? R.string.focus_result_success
                : R.string.unfocus_result_success, ToastType.DONE);
    }
}

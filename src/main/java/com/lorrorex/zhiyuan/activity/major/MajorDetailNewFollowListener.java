/*
 * Receives the follow-request callbacks for MajorDetailNewActivity in the same way as
 * MajorDetailFollowListener does for MajorDetailActivity. The two differ only in the button
 * drawables. followPending is true between onStart and either outcome.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.MajorChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class MajorDetailNewFollowListener implements NetRequestUtil.RequestInterestingListener {

    final MajorDetailNewActivity activity;

    MajorDetailNewFollowListener(final MajorDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(final int afterFollowState) {
        activity.followPending = false;
        // afterFollowState 0 suppresses the error toast; the pending flag is cleared in every
        // case.
        if (afterFollowState != 0) {
            activity.showToast(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    @Override
    public void onStart(final int afterFollowState) {
        activity.followPending = true;
    }

    @Override
    public void onSuccess(final int afterFollowState) {
        // The followed flag is toggled locally rather than taken from afterFollowState. The button
        // text, icon, posted event and toast all follow the toggled value.
        activity.majorData.followed = !activity.majorData.followed;
        activity.followButton.setText(activity.majorData.followed ? "取消" : "关注");
        activity.followButton.setCompoundDrawablesWithIntrinsicBounds(0, activity.majorData.followed ? R.drawable.college_detail_follow_pressed
                : R.drawable.college_detail_follow_normal, 0, 0);
        activity.followPending = false;
        // The event carries a new Major with just id and name, so subscribers can match the major
        // without the full detail data.
        Major major = new Major();
        major.major_id = activity.majorId;
        major.major_name = activity.majorData.major_name;
        EventBus.getDefault().post(MajorChangeFollowedEvent.build(major, activity.majorData.followed));
        activity.showToast(activity.majorData.followed ? R.string.focus_result_success : R.string.unfocus_result_success, ToastType.DONE);
    }
}

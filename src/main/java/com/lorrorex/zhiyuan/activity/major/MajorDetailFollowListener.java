/*
 * Receives the follow-request callbacks for MajorDetailActivity. It keeps the activity's
 * followPending flag true while a request runs. On success it updates the follow button and
 * broadcasts the new state on EventBus.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.MajorChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class MajorDetailFollowListener implements NetRequestUtil.RequestInterestingListener {

    final MajorDetailActivity activity;

    MajorDetailFollowListener(final MajorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(final int afterFollowState) {
        activity.followPending = false;
        // A failure with afterFollowState 0 only clears the pending flag; any other state also
        // shows the error toast.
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
        // The new state comes from flipping the local flag, not from afterFollowState. The text,
        // icon, event and toast below all read the flipped value.
        activity.majorData.followed = !activity.majorData.followed;
        activity.followButton.setText(activity.majorData.followed ? "取消" : "关注");
        activity.followButton.setCompoundDrawablesWithIntrinsicBounds(0, activity.majorData.followed ? R.drawable.follow_btn_pressed
                : R.drawable.follow_btn_normal, 0, 0);
        activity.followPending = false;
        // A fresh Major carrying only id and name is posted, so EventBus subscribers of
        // MajorChangeFollowedEvent learn which major changed and whether it is now followed.
        Major major = new Major();
        major.major_id = activity.majorId;
        major.major_name = activity.majorData.major_name;
        EventBus.getDefault().post(MajorChangeFollowedEvent.build(major, activity.majorData.followed));
        activity.showToast(activity.majorData.followed ? R.string.focus_result_success : R.string.unfocus_result_success, ToastType.DONE);
    }
}

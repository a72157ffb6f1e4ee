/*
 * The result callback for one major's unfollow request. It keeps the Major it was built with, so
 * success can announce exactly which major changed. Failure shows an error toast unless the status
 * was already handled.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.MajorChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

/**
 * 取消关注成功后发出 MajorChangeFollowedEvent，由列表页（及其他页面）移除该专业
 */
class MajorUnfollowCallback implements NetRequestUtil.RequestInterestingListener {

    final MyInterestingMajorActivity activity;
    /**
     * The major being unfollowed, taken from the list when the menu was used; the success event
     * carries it.
     */
    final Major major;

    MajorUnfollowCallback(MyInterestingMajorActivity activity, Major major) {
        this.activity = activity;
        this.major = major;
    }

    @Override
    public void onFailed(int id) {
        // An id of 0 means CommonResponseHandler already handled the status.
        if (id != 0) {
            activity.showToast(R.string.api_common_failed_tip, ToastType.ERROR);
        }
    }

    @Override
    public void onStart(int id) {
    }

    @Override
    public void onSuccess(int id) {
        // Posting to EventBus instead of editing this list directly lets every subscribed screen
        // drop the major the same way; false marks the unfollow.
        EventBus.getDefault().post(MajorChangeFollowedEvent.build(major, false));
        // The toast follows the post, so list updates made by subscribers are already under way
        // when it appears.
        activity.showToast(R.string.unfocus_result_success, ToastType.DONE);
    }
}

/*
 * The result callback for one teacher's unfollow request. It keeps the Teacher it was built with,
 * so success can announce exactly which teacher changed. Failure shows an error toast unless the
 * status was already handled.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.bean.TeacherChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

/**
 * 取消关注成功后发出 TeacherChangeFollowedEvent，由列表页（及其他页面）移除该老师
 */
class TeacherUnfollowCallback implements NetRequestUtil.RequestInterestingListener {

    final MyFollowTeacherActivity activity;
    /**
     * The teacher being unfollowed, taken from the list when the menu was used; the success event
     * carries it.
     */
    final Teacher teacher;

    TeacherUnfollowCallback(MyFollowTeacherActivity activity, Teacher teacher) {
        this.activity = activity;
        this.teacher = teacher;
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
        // Posting to EventBus instead of editing the list directly lets every subscribed screen
        // remove the teacher the same way; false marks the unfollow.
        EventBus.getDefault().post(TeacherChangeFollowedEvent.build(teacher, false));
        // The toast comes after the post, so subscribers have already been notified when it shows.
        activity.showToast(R.string.unfocus_result_success, ToastType.DONE);
    }
}

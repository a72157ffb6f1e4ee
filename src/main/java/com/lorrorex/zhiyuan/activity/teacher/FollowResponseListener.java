/*
 * Applies the result of a follow or unfollow request to the teacher shown in the activity. On
 * success it sets the followed flag, adjusts both fan counts and shows a toast. It then refreshes
 * the activity, posts a change event, updates the globally selected teacher and refreshes the
 * banner's follower count. On failure it restores the follow buttons. In both cases the tapped
 * button is enabled again, but only when a current teacher exists.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.bean.TeacherChangeFollowedEvent;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

import de.greenrobot.event.EventBus;

class FollowResponseListener implements Response.Listener {

    final TeacherMainActivity activity;

    final Context context;

    /**
     * True for a follow request and false for an unfollow; it is copied into the teacher on
     * success.
     */
    final boolean follow;

    final View button;

    FollowResponseListener(TeacherMainActivity activity, Context context, boolean follow, View button) {
        this.activity = activity;
        this.context = context;
        this.follow = follow;
        this.button = button;
    }

    public void handleFollowResult(ContractBase response) {
        // A non-null response that handleStatus returns true for gets no further work here, so the
        // button is not enabled again by this method.
        if (response == null || !CommonResponseHandler.handleStatus(context, response.status, response.error_info)) {
            Teacher teacher = activity.getCurrentTeacher();
            if (teacher != null) {
                if (response != null && response.isSeccuss()) {
                    teacher.followed = follow;
                    if (teacher.followed) {
                        teacher.display_fans_count++;
                        teacher.fans_count++;
                        ToastManager.getInstance().show(context, "关注老师成功", ToastType.DONE);
                    } else {
                        ToastManager.getInstance().show(context, "已经取消关注", ToastType.DONE);
                        // Both counts are clamped at zero: unfollowing with fans_count 0 gives -1,
                        // which is then set back to 0.
                        teacher.display_fans_count--;
                        if (teacher.display_fans_count < 0)
                            teacher.display_fans_count = 0;
                        teacher.fans_count--;
                        if (teacher.fans_count < 0)
                            teacher.fans_count = 0;
                    }
                    activity.onTeacherChanged(teacher);
                    // Lists of followed teachers add or drop this teacher.
                    EventBus.getDefault().post(TeacherChangeFollowedEvent.build(teacher, follow));
                    GlobalData.getInstance().getSelectedTeacher().resetTeacher(teacher);
                    // bannerView may be null, so the follower count is refreshed only when it
                    // exists.
                    if(activity.bannerView != null){
                        activity.bannerView.updateFollowersCount();
                    }
                } else {
                	activity.restoreFollowButtons();
                }
                button.setEnabled(true);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleFollowResult((ContractBase) response);
    }
}

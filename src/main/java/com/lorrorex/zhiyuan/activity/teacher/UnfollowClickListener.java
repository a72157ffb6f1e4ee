/*
 * Handles a tap on the unfollow button. A signed-in teacher gets an attention toast instead. Other
 * users unfollow only once a current teacher is set and its data has loaded, and the tapped view
 * is passed along.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.util.ToastType;

class UnfollowClickListener implements View.OnClickListener {

    final TeacherMainActivity activity;

    UnfollowClickListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SignInUser.getInstance().isTeacher()) {
            activity.showToast(R.string.teacher_can_not_excute_operation, ToastType.ATTENTION);
        } else if (activity.currentTeacher != null && activity.dataLoaded) {
            activity.toggleFollow(false, view);
        }
    }
}

/*
 * Handles the long-press menu for one followed teacher. Choosing the first item looks up the
 * teacher at the saved position and sends an unfollow request with TeacherUnfollowCallback as its
 * callback.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.DialogInterface;
import android.view.View;

import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.Teacher;

/**
 * 长按老师的菜单：第一项"取消关注"，第二项"取消"
 */
class TeacherItemActionListener implements DialogInterface.OnClickListener {

    final MyFollowTeacherActivity activity;
    final int position;
    /**
     * The pressed row's view, handed on to the request call together with the activity.
     */
    final View view;

    TeacherItemActionListener(MyFollowTeacherActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The item is read from the adapter at click time, using the position captured when
            // the menu was built.
            Teacher teacher = (Teacher) activity.listView.getAdapter().getItem(position);
            if (teacher != null) {
                NetRequestUtil.requestTeacherInteresting(teacher.teacher_id, false,
                        new TeacherUnfollowCallback(activity, teacher), activity, view);
            }
        }
        // The dialog is dismissed for every choice, including cancel and a null teacher.
        dialog.dismiss();
    }
}

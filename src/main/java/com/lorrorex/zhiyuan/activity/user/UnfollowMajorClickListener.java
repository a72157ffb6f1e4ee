/*
 * Handles the long-press menu for one followed major. Choosing the first item looks up the major
 * at the saved position and sends an unfollow request with MajorUnfollowCallback as its callback.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.DialogInterface;
import android.view.View;

import com.lorrorex.zhiyuan.model.NetRequestUtil;
import com.lorrorex.zhiyuan.model.contact.Major;

/**
 * 长按专业的菜单：第一项"取消关注"，第二项"取消"
 */
class UnfollowMajorClickListener implements DialogInterface.OnClickListener {

    final MyInterestingMajorActivity activity;
    final int position;
    /**
     * The pressed row's view, passed on to the request call with the activity.
     */
    final View view;

    UnfollowMajorClickListener(MyInterestingMajorActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The item is read from the adapter at click time, using the position captured when
            // the menu was built.
            Major major = (Major) activity.listView.getAdapter().getItem(position);
            if (major != null) {
                NetRequestUtil.requestMajorInteresting(major.major_id, false,
                        new MajorUnfollowCallback(activity, major), activity, view);
            }
        }
        // The dialog is dismissed for every choice, including cancel and a null major.
        dialog.dismiss();
    }
}

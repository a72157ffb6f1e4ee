/*
 * Reacts to taps on a message row's swipe menu. Position 0, the first menu item, looks up the
 * row's message and asks for confirmation in a text dialog before anything is deleted.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenu;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenuItemClickListener;

class DeleteMenuItemClickListener implements SwipeMenuItemClickListener {

    final TeacherMsgListActvity activity;

    DeleteMenuItemClickListener(TeacherMsgListActvity actvity) {
        this.activity = actvity;
    }

    @Override
    public boolean onMenuItemClick(int adapterPosition, SwipeMenu menu, int menuPosition) {
        switch (menuPosition) {
            case 0:
                TeacherMsgBean item = activity.adapter.getMessage(adapterPosition);
                // A null message for the row means there is nothing to delete, so no dialog opens.
                if (item != null) {
                    DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.delete_new_msg_toast), "",
                            new DeleteConfirmListener(this, item));
                }
        }
        // Returns false for every menu position.
        return false;
    }
}

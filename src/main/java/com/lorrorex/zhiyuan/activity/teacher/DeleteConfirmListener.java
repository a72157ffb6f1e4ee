/*
 * Handles the answer to the delete-confirmation dialog for one message. It reaches the message
 * list activity through the swipe-menu listener that opened the dialog.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class DeleteConfirmListener implements DialogListener {
    
    final DeleteMenuItemClickListener clickListener;
    
    final TeacherMsgBean msgBean;
    
    DeleteConfirmListener(DeleteMenuItemClickListener listener, TeacherMsgBean msgBean) {
        this.clickListener = listener;
        this.msgBean = msgBean;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                clickListener.activity.deleteMsg(msgBean);
                break;
            // Any button other than Ok closes the dialog without deleting the message.
            default:
                break;
        }
    }
}

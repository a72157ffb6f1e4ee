/*
 * Routes a tap on a message row by its consult type and message type, then asks the activity to
 * mark the message read.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

    final TeacherMsgListActvity activity;

    MsgItemClickListener(TeacherMsgListActvity actvity) {
        this.activity = actvity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeacherMsgBean item = (TeacherMsgBean) parent.getAdapter().getItem(position);
        if (item != null) {
            // The message is stored before branching, so the activity already holds the tapped
            // message when the calls below run.
            activity.currentMsg = item;
            // For consult type 1, message type 2 opens the consult dialog and types 3 and 4 load
            // the server time. Any other type is only marked read.
            if (item.consult_type == 1) {
                switch (item.msg_type) {
                    case 2:
                        activity.showConsultDialog();
                        break;
                    case 3:
                        activity.loadServerTime();
                        break;
                    case 4:
                        if (activity.currentMsg != null) {
                            activity.loadServerTime();
                            break;
                        }
                        return;
                }
            } else if (item.consult_type == 2) {
                // Consult type 2 shows a toast and is then marked read; any other consult type is
                // only marked read.
                ToastManager.getInstance().show(activity, "老师会在预约时段呼出电话", ToastType.DONE);
            }
            activity.markMsgRead(item);
        }
    }
}

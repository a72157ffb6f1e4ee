/*
 * Handles the server reply to deleting one message. After the shared status check it shows a
 * success or failure toast and passes the deleted bean to the list adapter. When the list has
 * become empty, it reloads from the first page.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.TeacherMsgsModel;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;

class DeleteMsgResponseListener implements Response.Listener {

    final TeacherMsgListActvity activity;

    final TeacherMsgBean msgBean;

    DeleteMsgResponseListener(TeacherMsgListActvity actvity, TeacherMsgBean bean) {
        this.activity = actvity;
        this.msgBean = bean;
    }

    public void handleDeleteResult(ContractBase response) {
        // A non-null response for which handleStatus returns true gets no further work here. A
        // null response skips the check and ends in the failure toast.
        if (response == null || !CommonResponseHandler.handleStatus(activity, response.status, response.error_info)) {
            if (response != null && response.isSeccuss()) {
                ToastManager.getInstance().show(activity, "删除成功", ToastType.DONE);
                activity.adapter.setData(msgBean);
                // Resetting the page index to 0 before refreshing makes an emptied list reload
                // from its start.
                if(activity.adapter.getCount() == 0){
                	TeacherMsgsModel.getInstance().setmCurrentPageIndex(0);
                	TeacherMsgsModel.getInstance().loadDataRefresh();
                }
            } else {
                ToastManager.getInstance().show(activity, "删除失败", ToastType.ERROR);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDeleteResult((ContractBase) response);
    }
}

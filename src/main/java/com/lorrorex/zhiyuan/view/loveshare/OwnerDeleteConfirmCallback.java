/*
 * Acts on the delete confirmation dialog opened by OwnerAnswerMenuClickListener. Only the Ok
 * button makes the header view, reached through OwnerAnswerOperateClickListener, delete its
 * comment, and the confirm event is reported after that.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class OwnerDeleteConfirmCallback implements DialogListener {
    final OwnerAnswerMenuClickListener parentMenuListener;

    OwnerDeleteConfirmCallback(OwnerAnswerMenuClickListener ownerAnswerMenuClickListener) {
        this.parentMenuListener = ownerAnswerMenuClickListener;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        // Buttons other than Ok do nothing.
        switch (dialogButton) {
            case Ok :
                // Deletion is requested before the confirm event is reported.
                this.parentMenuListener.parentListener.headerView.deleteComment();
                ZhiyuanApplication.d().onEvent("AnswerDeleteConfirm");
                break;
        }
    }
}

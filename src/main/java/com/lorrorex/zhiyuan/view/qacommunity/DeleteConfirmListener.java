/*
 * Handles the answer to the delete confirmation opened from an answer's more menu: Ok deletes the
 * header's post and reports an AnswerDeleteConfirm event, while Cancel does nothing.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class DeleteConfirmListener implements DialogListener {

    final HeaderMoreMenuClickListener outer;

    DeleteConfirmListener(HeaderMoreMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(DialogButton button) {
        switch (button) {
            case Ok:
                // Reaches the header view through two links, first the menu listener and then the
                // click listener that opened the menu.
                outer.outer.headerView.deletePost();
                ZhiyuanApplication.getInstance().onEvent("AnswerDeleteConfirm");
                break;
            case Cancel:
                break;
        }
    }
}

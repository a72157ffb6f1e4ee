/*
 * Dialog listener for the delete-reply confirmation. On Ok it asks the activity to delete the
 * reply held by the menu listener that opened the dialog; any other button does nothing.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class AnswerReplyDeleteListener implements DialogListener {

    final AnswerReplyMenuListener menu;

    AnswerReplyDeleteListener(AnswerReplyMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        switch (dialogButton) {
            case Ok:
                menu.activity.deleteReply(menu.info);
                break;
        }
    }

}

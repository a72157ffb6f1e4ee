/*
 * Dialog listener for the delete confirmation opened from the question's more menu. On Ok it calls
 * the activity's favoritePost and then logs a confirm event; other buttons do nothing.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class QuestionDeleteConfirmListener implements DialogListener {

    final QuestionMoreMenuListener menu;

    QuestionDeleteConfirmListener(QuestionMoreMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        switch (dialogButton) {
            case Ok:
                menu.activity.favoritePost();
                ZhiyuanApplication.getEventTracker().onEvent("QuestionDeleteConfirm");
                break;
        }
    }
}

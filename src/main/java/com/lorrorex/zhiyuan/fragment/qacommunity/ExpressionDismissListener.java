/*
 * Listens for the expression popup closing, by any means, including the outside-touch dismiss in
 * ExpressionTouchInterceptor.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.widget.PopupWindow;

class ExpressionDismissListener implements PopupWindow.OnDismissListener {

    final PublishBulletinFragment fragment;

    ExpressionDismissListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closing the expression panel brings the keyboard back for typing.
     */
    @Override
    public void onDismiss() {
        fragment.showKeyboard();
    }
}

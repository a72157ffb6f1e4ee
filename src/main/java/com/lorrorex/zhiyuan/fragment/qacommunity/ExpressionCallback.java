/*
 * Connects the expression panel to the publish page's input: tapping delete erases like backspace,
 * and a picked expression is handed to insertExpression.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.KeyEvent;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;

class ExpressionCallback implements ActionCallback {

    final PublishBulletinFragment fragment;

    ExpressionCallback(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTap() {
        // The delete tile sends a DEL key press, like a backspace.
        AppUtils.sendKeyPress(fragment.contentInput, KeyEvent.KEYCODE_DEL);
    }

    @Override
    public void onInput(String input) {
        fragment.insertExpression(input);
    }
}

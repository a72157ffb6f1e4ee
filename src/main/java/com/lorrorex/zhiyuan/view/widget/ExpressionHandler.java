/*
 * Routes messages to an ExpressionView on the handler's thread. A what of 1 sets the expression
 * named in obj, and a what of 2 plays it. Other codes are ignored. obj must hold a String, or the
 * cast throws.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.os.Handler;
import android.os.Message;

class ExpressionHandler extends Handler {
    final ExpressionView expressionView;

    ExpressionHandler(ExpressionView expressionView) {
        this.expressionView = expressionView;
    }

    @Override
    public void handleMessage(Message msg) {
        int msgType = msg.what;
        String expName = (String) msg.obj;
        if (msgType == 1) {
            expressionView.setExpression(expName);
        } else if (msgType == 2) {
            expressionView.playExpression(expName);
        }
    }
}

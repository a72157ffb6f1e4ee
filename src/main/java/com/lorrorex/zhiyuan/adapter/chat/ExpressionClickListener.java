/*
 * Turns a tap on one expression cell into a Message sent to the owning ExpressionAdapter's
 * handler.
 */
package com.lorrorex.zhiyuan.adapter.chat;

import android.os.Message;
import android.view.View;

class ExpressionClickListener implements View.OnClickListener {

    final ExpressionAdapter owner;

    public ExpressionClickListener(ExpressionAdapter owner, int type, String expression) {
        this.owner = owner;
        messageType = type;
        messageText = expression;
    }

    @Override
    public void onClick(View v) {
        // A new Message is built for each tap, so the fixed column number and text can be sent any
        // number of times.
        Message message = new Message();
        message.what = messageType;
        message.obj = messageText;
        owner.handler.sendMessage(message);
        
    }

    /**
     * Column number from 1 to 4, fixed when the listener is created for its cell.
     */
    private int messageType;

    private String messageText;

}

/*
 * Wraps a ChatMessageAdapter so its notifyDataSetChanged can be posted to a Handler, as onStop
 * does.
 */
package com.lorrorex.zhiyuan.adapter.chat;

class ChatRefreshRunnable implements Runnable {

    ChatRefreshRunnable(ChatMessageAdapter chatMessageAdapter) {
    	this.owner = chatMessageAdapter;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
    }

    final ChatMessageAdapter owner;
}

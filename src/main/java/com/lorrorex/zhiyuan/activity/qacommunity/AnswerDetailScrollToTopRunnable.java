package com.lorrorex.zhiyuan.activity.qacommunity;

/**
 * Jumps the list to its first item; queued through View.post by the bottom bar.
 */
class AnswerDetailScrollToTopRunnable implements Runnable {
    final AnswerDetailBottomClickListener listener;

    AnswerDetailScrollToTopRunnable(AnswerDetailBottomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.setSelection(0);
    }
}

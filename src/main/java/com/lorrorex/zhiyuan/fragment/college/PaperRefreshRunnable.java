/*
 * Redraws the sub-fragment's list by calling notifyDataSetChanged on its adapter, which it reaches
 * through the response listener that queued it.
 */
package com.lorrorex.zhiyuan.fragment.college;

class PaperRefreshRunnable implements Runnable{
    final PaperResponseListener listener;
    PaperRefreshRunnable(PaperResponseListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.fragment.adapter.notifyDataSetChanged();
    }
}

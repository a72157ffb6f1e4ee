/*
 * Scrolls the QuestionListFragment's list back to its first item when run, and does nothing while
 * the fragment's listView is still null.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

class RefreshScrollRunnable implements Runnable {

    final QuestionListFragment fragment;

    RefreshScrollRunnable(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }
}

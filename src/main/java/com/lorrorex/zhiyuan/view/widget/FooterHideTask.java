/*
 * Writes refreshState directly, a field CustomListView shares with its posted tasks, then calls
 * two of its header methods.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Puts the list back to idle after the footer progress is hidden. The state is set first, so
 * onHeaderReset and updateHeaderState both see the new value.
 */
class FooterHideTask implements Runnable {

    final CustomListView listView;

    FooterHideTask(CustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.refreshState = CustomListView.STATE_DONE;
        listView.onHeaderReset();
        listView.updateHeaderState();
    }
}

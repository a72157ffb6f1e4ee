/*
 * Runnable that reads the list's visible range and sets footerTextView from footerText.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Clears the footer text when every item fits on one screen, and otherwise shows the list's footer
 * text.
 */
class HasFooterTask implements Runnable {

    final CustomListView listView;

    HasFooterTask(CustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // 列表内容不足一屏(不可滚动)时, 不显示底部文字
        if (listView.getFirstVisiblePosition() == 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            listView.footerTextView.setText("");
        } else {
            listView.footerTextView.setText(listView.footerText);
        }
    }
}

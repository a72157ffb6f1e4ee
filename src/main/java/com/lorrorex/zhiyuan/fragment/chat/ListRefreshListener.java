/*
 * Pull-to-refresh on the chat list loads older history through the fragment; the list passed in is
 * not used.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {
    final ChatroomFragment fragment;

    ListRefreshListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onRefresh(CustomListView customListView) {
        this.fragment.loadMoreHistory();
    }
}

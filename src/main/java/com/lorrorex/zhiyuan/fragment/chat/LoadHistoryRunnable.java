/*
 * Runnable that prepends the shared history model's current page to the adapter and stops the
 * list's refresh indicator, without changing the selection.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.model.ChatRoomHistoryMessageModel;
import com.lorrorex.zhiyuan.model.contact.HistoryMessageData;

class LoadHistoryRunnable implements Runnable {
        final ChatroomFragment fragment;

        LoadHistoryRunnable(ChatroomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {

			if (ChatRoomHistoryMessageModel.getInstance().getCurrentSize() > 0) {

				fragment.messageAdapter.prependHistory(((HistoryMessageData) ChatRoomHistoryMessageModel.getInstance().getResult()).getResult());
			}
			// An empty page ends refreshing with load-more off; otherwise hasMore decides whether
			// further pages can be pulled.
			if (ChatRoomHistoryMessageModel.getInstance().getCurrentSize() == 0)
			{
				fragment.messageListView.setRefreshing(false, "刷啊刷啊~~", "刷到底儿了");
			} else {
				fragment.messageListView.setRefreshing(
						ChatRoomHistoryMessageModel.getInstance().hasMore(), "刷啊刷啊~~",
						"刷到底儿了");

			}
        }
    }

/*
 * Runnable that prepends the current page of the shared history-message model to the message list
 * and keeps the earlier rows in view. It then ends the pull refresh with a flag saying whether
 * more history exists.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.model.ChatRoomHistoryMessageModel;
import com.lorrorex.zhiyuan.model.contact.HistoryMessageData;

class LoadHistoryAndScrollRunnable implements Runnable {
        final ChatroomFragment fragment;

        LoadHistoryAndScrollRunnable(ChatroomFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {

			if (ChatRoomHistoryMessageModel.getInstance().getCurrentSize() > 0) {

				fragment.messageAdapter.prependHistory(((HistoryMessageData) ChatRoomHistoryMessageModel.getInstance().getResult()).getResult());
                    // Setting the selection to the page size keeps the row that was on top in
                    // view; after fifteen rows are prepended, position 15 is selected.
                    fragment.messageListView.setSelection(((HistoryMessageData) ChatRoomHistoryMessageModel.getInstance().getResult()).getResult().size());
				
			}
			if (ChatRoomHistoryMessageModel.getInstance().getCurrentSize() == 0)
			{
				fragment.messageListView.setRefreshing(false, "刷啊刷啊~~", "刷到底儿了");
			} else {
				fragment.messageListView.setRefreshing(	ChatRoomHistoryMessageModel.getInstance().hasMore(), 
										     "刷啊刷啊~~",
											  "刷到底儿了");

			}
        }
    }

/*
 * Runnable posted after a successful room load; it rebuilds the shared history-message singleton
 * for this room and sets the message list's load-more state from it.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.model.ChatRoomHistoryMessageModel;
import com.lorrorex.zhiyuan.model.ChatRoomModel;

class ChatRoomHistoryLoader implements Runnable{
		final ChatRoomResponseListener owner;
		final ChatRoomModel chatRoomModel;

		
		ChatRoomHistoryLoader(ChatRoomResponseListener parent, ChatRoomModel currentModel){
			owner=parent;
			chatRoomModel=currentModel;
		}
		
		@Override
		public void run() {
			// Reset comes before the setters so the room id, filter role and event key are applied
			// to the instance that addData then fills.
			ChatRoomHistoryMessageModel.reset();
			ChatRoomHistoryMessageModel.getInstance().setChatRoomId(owner.fragment.chatRoomId);
			ChatRoomHistoryMessageModel.getInstance().setFilterRole(0);
			ChatRoomHistoryMessageModel.getInstance().setEventKey(owner.fragment.getEventKey()+"HistroyTag");
			ChatRoomHistoryMessageModel.getInstance().addData(chatRoomModel.history);
			// An empty history turns load-more off outright; otherwise load-more follows hasMore
			// on the singleton.
			if (ChatRoomHistoryMessageModel.getInstance().getCurrentSize() == 0)
			{
				owner.fragment.messageListView.setLoadMoreState(false, "刷啊刷啊~~", "刷到底儿了");
			} else {
				owner.fragment.messageListView.setLoadMoreState(ChatRoomHistoryMessageModel.getInstance().hasMore(), "刷啊刷啊~~", "刷到底儿了");

			}
		}
	}

/*
 * Implementers get a ChatMessage on each refresh, a user string on join, and a chat name string on
 * leave.
 */
package com.lorrorex.zhiyuan.chat.data;

/**
 * 聊天消息刷新及用户进出聊天室的回调接口
 * 
 */

public interface MessageCallback {
	public void onMessageRefresh(ChatMessage msg);
	public void onUserJoinedRoom(String user);
	public void onUserLeftRoom(String chatName);
}

/*
 * Base for activities that talk to the chat service. The constructor creates the
 * ServiceConnection, onCreate binds ChatService with auto-create, and onDestroy unbinds the same
 * connection. When binding completes, the connection stores the interface in chatService and calls
 * onChatServiceReady; a lost service triggers onChatServiceLost. Subclasses see chatService as
 * null until that ready callback.
 */
package com.lorrorex.zhiyuan.activity.shared;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.lorrorex.zhiyuan.activity.base.BaseActivity;
import com.lorrorex.zhiyuan.chat.service.ChatService;
import com.lorrorex.zhiyuan.chat.service.IChatService;

/**
 * 需要集成聊天sdk的activity
 */
public abstract class BaseChatActivity extends BaseActivity {
	/**
	 * 活动聊天服务 远程服务的引用
	 */
	public IChatService chatService;

	/**
	 * 聊天服务链接
	 */
	protected ServiceConnection connection;

	/**
	 * 锁
	 */
	protected Object lock = new Object();

	/**
	 * 服务是否启动的标识
	 */
	protected boolean bound = false;

	/**
	 * 聊天服务准备就绪时的回调
	 */
	public abstract void onChatServiceReady();

	/**
	 * 聊天服务断开连接时的回调
	 */
	public abstract void onChatServiceLost();

	/**
	 * 聊天连接状态改变时的回调
	 */
	public abstract void onConnectionChanged(boolean connected);

	/**
	 * Creating the connection in the constructor ensures it exists before onCreate binds with it.
	 */
	public BaseChatActivity() { connection = new ChatServiceConnection(this); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent serviceIntent = new Intent(this, ChatService.class);
		bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 断开聊天服务连接
	 *
	 * @param chatroomId 聊天室id
	 */
	protected void disconnectService(String chatroomId) {
		// Does nothing unless both the service interface and a room id are present. Any exception
		// from disconnect is printed and swallowed, so the caller continues.
		if (chatService != null && chatroomId != null) {
			try {
				chatService.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (connection != null) {
			unbindService(connection);
		}
		// The connection is unbound before super.onDestroy runs.
		super.onDestroy();
	}

}

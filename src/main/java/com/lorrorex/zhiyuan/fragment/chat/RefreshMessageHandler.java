/*
 * Handler that, while the fragment has a host activity, calls insertEmoji with the fragment's
 * channelName for message codes 1 through 4 and ignores any other code.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.os.Handler;
import android.os.Message;

class RefreshMessageHandler extends Handler {
		final ChatroomFragment fragment;

		RefreshMessageHandler(ChatroomFragment fragment) {
			// super() ties this handler to the Looper of the thread that constructs it.
			super();
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			if (fragment.getHostActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				fragment.insertEmoji(fragment.channelName);
				break;
			case 2:
				fragment.insertEmoji(fragment.channelName);
				break;
			case 3:
				fragment.insertEmoji(fragment.channelName);
				break;
			case 4:
				fragment.insertEmoji(fragment.channelName);
				break;
			}
		};

	}

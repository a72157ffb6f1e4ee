/*
 * Volley error callback that ignores the error details and asks the owning chat room fragment to
 * show its network-error state.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatRoomErrorListener implements Response.ErrorListener{

		final ChatroomFragment fragment;

		ChatRoomErrorListener(ChatroomFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onErrorResponse(VolleyError arg0) {
			fragment.showNetworkError();
		}
		
	}

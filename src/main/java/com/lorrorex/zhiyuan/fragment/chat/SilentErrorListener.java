/*
 * Volley error listener that discards every error, so a failed request that uses it leaves the
 * chat screen unchanged.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener implements Response.ErrorListener {

		final ChatroomFragment fragment;

		SilentErrorListener(ChatroomFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {
			// Do nothing.
		}
	}
